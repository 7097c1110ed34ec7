package com.shy.idlegame;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.bcnet.idlegame.yijie.R;

import org.cocos2dx.ext.JavaForSdkInfo;
import org.cocos2dx.ext.JavaForYJSDK;

/**
 * The launcher activity: loads the game's native library, hands the bridge its Handler, Context
 * and Activity, sets up the channel SDK, sends the device values and shows the opening screen
 * until the script has loaded.
 */
public class IdleGame extends Activity
{
	static
	{
		System.loadLibrary("idlegame");
	}

	static IdleGame m_game = null;
	ImageView m_openLogin;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		m_game = this;
		// First touch of the bridge's classes, on the UI thread, so their Handlers bind to it.
		JavaForSdkInfo.InitSDKHandle(new Handler(), this, this);
		JavaForYJSDK.getInstance().InitYJSDK(this, this);
		JavaForSdkInfo.InitAndroiInfo(this);

		m_openLogin = new ImageView(this);
		m_openLogin.setImageResource(R.drawable.openlogin);
		m_openLogin.setScaleType(ImageView.ScaleType.FIT_XY);
		setContentView(m_openLogin);
	}

	/**
	 * Called through ScriptDoFinish from the script's thread once it has loaded.
	 */
	public static void CloseOpenLogin()
	{
		final IdleGame game = m_game;
		game.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				game.m_openLogin.setVisibility(View.GONE);
			}
		});
	}
}
