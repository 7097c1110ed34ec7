/*
 * Checks IdleGame's start: the launch intent resolves to it, onCreate sends the device values to
 * the native layer, and the opening image stays visible until ScriptDoFinish, called from another
 * thread, hides it. It also checks that each pay and login value set through JavaForSdkInfo reads
 * back unchanged, and that every callback entry point reaches the native layer.
 */
package org.cocos2dx.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shy.idlegame.IdleGame;

import org.junit.Test;

import java.util.Arrays;

/** The README's start command runs this class. */
public class IdleGameTest extends BridgeTest {
	@Test
	public void startSendsDeviceValuesAndShowsOpeningScreenUntilScriptHasLoaded() throws Exception {
		assertEquals(IdleGame.class.getName(), launch.getComponent().getClassName());
		// The IMEI value is expected to fall back to UnKnowIMEI joined with this MAC.
		String mac = "02:00:00:00:00:00";
		// Under Robolectric the device info value is expected to be robolectric, and the system
		// value Build.VERSION.RELEASE.
		assertTrue(logs(NATIVE).containsAll(Arrays.asList("nativeSetDeviceType Android",
				"nativeSetDeviceinfo robolectric", "nativeSetDeviceSys " + Build.VERSION.RELEASE,
				"nativeSetSysMAC " + mac, "nativeSetSysIMEIString UnKnowIMEI" + mac,
				"nativeSetPackVersion 23")));
		// android.R.id.content holds the view given to setContentView, so child 0 is the opening
		// ImageView.
		View opening = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		assertNotNull(((ImageView) opening).getDrawable());
		assertEquals(View.VISIBLE, opening.getVisibility());

		// ScriptDoFinish runs on its own thread, as the script would call it. CloseOpenLogin's
		// runOnUiThread then only queues the hide on the main looper, so the image stays visible
		// until idle runs that task.
		Thread script = new Thread(JavaForSdkInfo::ScriptDoFinish);
		script.start();
		script.join();
		idle();
		assertEquals(View.GONE, opening.getVisibility());
	}

	@Test
	public void valuesAndCallbacksGoThroughTheNativeLayer() {
		// Every setter's value must come back from its getter unchanged, including exact floats
		// (delta 0) and a non-ASCII subject.
		JavaForSdkInfo.SetPayState(2);
		JavaForSdkInfo.SetPayForMoney(6.5f);
		JavaForSdkInfo.SetPayForExchangeRato(10f);
		JavaForSdkInfo.SetPayForSubject("60 钻石");
		JavaForSdkInfo.SetPayForOrderId("order");
		JavaForSdkInfo.SetPayForVerify("payVerify");
		JavaForSdkInfo.SetPayProductID("product");
		JavaForSdkInfo.SetPayGameServer("server");
		JavaForSdkInfo.SetPayGameCurrency("currency");
		JavaForSdkInfo.SetPayExternStr1("extern1");
		JavaForSdkInfo.SetPayExternStr2("extern2");
		JavaForSdkInfo.SetPayExternStr3("extern3");
		JavaForSdkInfo.SetSDKLoginVerify("loginVerify");
		assertEquals(2, JavaForSdkInfo.GetPayState());
		assertEquals(6.5f, JavaForSdkInfo.GetPayForMoney(), 0f);
		assertEquals(10f, JavaForSdkInfo.GetPayForExchangeRato(), 0f);
		assertEquals("60 钻石", JavaForSdkInfo.GetPayForSubject());
		assertEquals("order", JavaForSdkInfo.GetPayForOrderId());
		assertEquals("payVerify", JavaForSdkInfo.GetPayForVerify());
		assertEquals("product", JavaForSdkInfo.GetPayProductID());
		assertEquals("server", JavaForSdkInfo.GetPayGameServer());
		assertEquals("currency", JavaForSdkInfo.GetPayGameCurrency());
		assertEquals("extern1", JavaForSdkInfo.GetPayExternStr1());
		assertEquals("extern2", JavaForSdkInfo.GetPayExternStr2());
		assertEquals("extern3", JavaForSdkInfo.GetPayExternStr3());
		assertEquals("loginVerify", JavaForSdkInfo.GetSDKLoginVerify());

		// Booleans reach the native layer as 1 or 0: ("a", true, false) must log "a 1 0". Both
		// callback entry points and both info entry points are expected to land on the same native
		// calls.
		JavaForSdkInfo.registerCallBack("a", true, false);
		JavaForSdkInfo.DoLuaPerformRegisterCallBack("b", false, true);
		JavaForSdkInfo.registerCallInfo("c", 3, "info c");
		JavaForSdkInfo.DoRegisterCallInfo("d", 4, "info d");
		assertTrue(logs(NATIVE).containsAll(Arrays.asList("performRegisterCallBack a 1 0",
				"performRegisterCallBack b 0 1", "RegisterCallInfo c 3 info c",
				"RegisterCallInfo d 4 info d")));
	}
}
