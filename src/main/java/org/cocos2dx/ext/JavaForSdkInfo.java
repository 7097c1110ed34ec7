/*
 * Connects native game code with Android views and the JavaForYJSDK login and payment wrapper
 * through static methods. The many Set and Get pairs pass login, payment and device values to
 * private native methods. InitAndroiInfo gathers device identity and pushes it through the same
 * setters. OpenURL either hands a URL to an outside app with an ACTION_VIEW intent, or posts a
 * message to mSDKHandler, which builds a full-window web overlay. InitSDKHandle must run first,
 * because OpenURL uses the context and activity it stores. The SDK actions (login, logout, pay,
 * role data, exit) call the JavaForYJSDK singleton.
 */
package org.cocos2dx.ext;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.bcnet.idlegame.yijie.R;
import com.shy.idlegame.IdleGame;

public class JavaForSdkInfo
{
	/**
	 * These three fields are set only by InitSDKHandle. Until it runs, OpenURL returns without
	 * doing anything.
	 */
	public static Handler m_Handler = null;
	public static Context m_Context = null;
	public static Activity m_Activity = null;
	public static View m_viewWeb = null;
	/**
	 * The no-argument Handler constructor binds to the Looper of the thread that first loads this
	 * class. The overlay's view work therefore runs on that thread, whichever thread calls
	 * OpenURL. Only message code 1 is handled; any other code is ignored.
	 */
	public static Handler mSDKHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg) 
		{
			switch (msg.what) 
			{
			case 1:
				// Any previous overlay is hidden and removed from the decor view before a new one
				// is inflated, so m_viewWeb always refers to the newest page.
				if (m_viewWeb != null)
				{
					m_viewWeb.setVisibility(View.VISIBLE);
					m_viewWeb.setVisibility(View.GONE);
					((ViewGroup) m_Activity.getWindow().getDecorView()).removeView(m_viewWeb);
					m_viewWeb = null;
				}
				// The URL is read from the Bundle built by OpenURL, so it is whatever string that
				// caller passed.
				String url = msg.getData().getString("url");
				// OpenURL puts "urlType" 0 (R.layout.webview), OpenURL_Annousment 1
				// (R.layout.webview2).
				int urlType = msg.getData().getInt("urlType", 0);
				if (urlType == 1)
				{
					m_viewWeb = LayoutInflater.from(m_Context).inflate(R.layout.webview2, null);
				}
				else 
				{
					m_viewWeb = LayoutInflater.from(m_Context).inflate(R.layout.webview, null);
				}
				
				// The overlay becomes a direct child of the window's decor view, so it is drawn
				// above the game's content view and fills the window.
				ViewGroup decorView = (ViewGroup) m_Activity.getWindow().getDecorView();
				decorView.addView(m_viewWeb);
				
				WebView webView = m_viewWeb.findViewById(R.id.webView1);
				webView.loadUrl(url);
				
				WebSettings webSettings = webView.getSettings();
                webSettings.setJavaScriptEnabled(true);  //如果访问的页面中有Javascript，则webview必须设置支持Javascript  
                
                // A wide viewport together with overview mode makes the page use its own viewport
                // width and zoom out until it fits the screen width.
                webSettings.setUseWideViewPort(true);
                webSettings.setLoadWithOverviewMode(true);
                if (urlType == 1)
				{
					// The announcement page uses a single-column layout, and both the HTTP cache
					// and the app cache are turned off, so each opening fetches the page fresh.
					webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
					webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);	
					webSettings.setAppCacheEnabled(false);
					//适配高分辩率手机
					Point pt = new Point();
					m_Activity.getWindowManager().getDefaultDisplay().getRealSize(pt);
					// getRealSize includes the system bar areas. A screen 1080 px wide gets 250%
					// text zoom, while one 480 px wide keeps the default zoom.
					if (pt.x >= 540)
					{
						webSettings.setTextZoom(250);
					}
				}
                
                webView.setWebViewClient(new WebViewClient(){
                	
	               // Each overlay gets a new client, so each overlay has its own dialog field. The
	               // field is null until the first page starts.
	               ProgressDialog prDialog;
	       
	               @Override
	               public void onPageFinished(WebView view, String url) {
	            	   prDialog.dismiss();
	                   super.onPageFinished(view, url);
	               }
	       
	               @Override
	               public void onPageStarted(WebView view, String url, Bitmap favicon) {
	            	   // The dialog is created on every page start, including each link followed
	            	   // inside the page; one left by a page that never finished is dismissed first.
	            	   if (prDialog != null)
	            	   {
	            		   prDialog.dismiss();
	            	   }
	            	   prDialog = ProgressDialog.show(m_Context, null, "loading, please wait...");
	                   super.onPageStarted(view, url, favicon);
	               }
	               
	               @Override
	               public boolean shouldOverrideUrlLoading(WebView view, String url)
	               {
	            	   view.loadUrl(url);
	            	   return true;
	               }
					
                });
                // Both layouts must contain button1 and webView1, because both are looked up
                // without a null check. The close button tears the overlay down the same way the
                // replace step in case 1 does.
                Button btn = m_viewWeb.findViewById(R.id.button1);
                btn.setOnClickListener(new View.OnClickListener() 
        		{
        		    @Override
        		    public void onClick(View v) 
        		    {
        		    	if (m_viewWeb != null)
        				{
        		    		m_viewWeb.setVisibility(View.VISIBLE);
        		    		m_viewWeb.setVisibility(View.GONE);
        		    		((ViewGroup) m_Activity.getWindow().getDecorView()).removeView(m_viewWeb);
        					m_viewWeb = null;
        				}
        		    }
        		});
        		// Returning false consumes no key, so every key event, including Back, goes on to
        		// the normal dispatch.
        		m_viewWeb.setOnKeyListener(new View.OnKeyListener() {
        			@Override
        			public boolean onKey(View v, int keyCode, KeyEvent event) {
        				return false;
        			}
        		});
				
				break;
			}
		}
	};

	/**
	 * The public entry point always uses urlType 0, the plain webview layout.
	 */
	public static void OpenURL(final String url, final boolean inApp) 
	{
		OpenURL(url, inApp, 0);
	}

	/**
	 * If either the context or the activity is still null, the method returns without doing
	 * anything.
	 */
	private static void OpenURL(final String url, final boolean inApp, final int urlType) 
	{
		if(m_Context == null) 
		{
			return;
		}
		if(m_Activity == null) 
		{
			return;
		}
		if(inApp) 
		{
			// The URL and layout type travel in a Bundle. The overlay is built after this method
			// returns, when the handler takes the message from its queue.
			Message msg = new Message();
			msg.what = 1;
			Bundle bundle = new Bundle();
			bundle.putString("url", url);
			bundle.putInt("urlType", urlType);
			msg.setData(bundle);
			mSDKHandler.sendMessage(msg);
		} 
		else 
		{
			// Uri.parse does no validation. If no installed activity handles the intent,
			// startActivity throws ActivityNotFoundException, and this method does not catch it.
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			m_Context.startActivity(intent);
		}
	}
	
	/**
	 * A later call replaces all three references, and later overlays then use the new context and
	 * activity.
	 */
	public static void InitSDKHandle(Handler handler,Context context,Activity activity)
	{
		m_Handler = handler;
		m_Context = context;
		m_Activity = activity;
	}

    /**
     * Always returns 0, whatever the login state.
     */
    public static int IsTouristsUser()
    {
        return 0;
    }

    public static void ScriptDoFinish() {
        IdleGame.CloseOpenLogin();
    }

    /**
     * The value argument is ignored, and the call is the same as in GameChangeAccount.
     */
    public static void GameLoginOut(int value) {
        JavaForYJSDK.getInstance().yjSdkLoginOut();
    }

    public static void GameChangeAccount(int value) {
        JavaForYJSDK.getInstance().yjSdkLoginOut();
    }

    /**
     * Does nothing for any window type.
     */
    public static void OpenSDKWindow(int winType)
	{
	}

    public static void OpenSDKLoginView() {
        JavaForYJSDK.getInstance().yjSdkLogin();
    }

    public static void OpenSDKPayView() {
        JavaForYJSDK.getInstance().pay();
    }

    /**
     * Only types 0, 7 and 11 lead to an SDK call; any other value is ignored.
     */
    public static void SendToSDKPlatform(int nType) {
        if (nType == 0) {
             JavaForYJSDK.getInstance().yjSetRoleData();
        } else if (nType == 7) {
            JavaForYJSDK.getInstance().SdkSetLvupData();
        } else if (nType == 11) {
            JavaForYJSDK.getInstance().showExitView();
        }
    }

    private static native String nativeGetSDKLoginSessionId();
    /**
     * Each getter here and below calls its native counterpart directly, with no caching on the
     * Java side.
     */
    public static String GetSDKLoginSessionId() {
        return nativeGetSDKLoginSessionId();
    }

    private static native int nativeGetSDKLoginState();
    public static int GetSDKLoginState() {
        return nativeGetSDKLoginState();
    }
    private static native String nativeGetSDKLoginUid();
    public static String GetSDKLoginUid() {
        return nativeGetSDKLoginUid();
    }
    private static native String nativeGetSDKLoginUserName();
    public static String GetSDKLoginUserName() {
        return nativeGetSDKLoginUserName();
    }

    private static native String nativeGetSDKLoginVerify();
    public static String GetSDKLoginVerify() {
        return nativeGetSDKLoginVerify();
    }
    /**
     * Ignores its argument and always returns the same empty string.
     */
    public static String GetSDKVersion(String getString) {
        return "";
    }


    private static native int nativeGetPayState();
    public static int GetPayState(){
        return nativeGetPayState();
    }

    private static native float nativeGetPayForMoney();
    public static float GetPayForMoney() {
        return nativeGetPayForMoney();
    }

    private static native float nativeGetPayForExchangeRato();
    public static float GetPayForExchangeRato() {
        return nativeGetPayForExchangeRato();
    }

    private static native String nativeGetPayForSubject();
    public static String GetPayForSubject() {
        return nativeGetPayForSubject();
    }

    private static native String nativeGetPayForOrderId();
    public static String GetPayForOrderId() {
        return nativeGetPayForOrderId();
    }

    private static native String nativeGetPayForVerify();
    public static String GetPayForVerify() {
        return nativeGetPayForVerify();
    }

    private static native String nativeGetPayProductID();
    public static  String GetPayProductID(){
        return nativeGetPayProductID();
    }

    private static native String nativeGetPayGameServer();
    public static String GetPayGameServer() {
        return nativeGetPayGameServer();
    }

    private static native String nativeGetPayGameCurrency();
    public static String GetPayGameCurrency() {
        return nativeGetPayGameCurrency();
    }

    private static native String nativeGetPayExternStr1();
    public static String GetPayExternStr1() {
        return nativeGetPayExternStr1();
    }

    private static native String nativeGetPayExternStr2();
    public static String GetPayExternStr2() {
        return nativeGetPayExternStr2();
    }

    private static native String nativeGetPayExternStr3();
    public static String GetPayExternStr3() {
        return nativeGetPayExternStr3();
    }

    /**
     * DoLuaPerformRegisterCallBack and registerCallBack are two public names for the same native
     * call with the same arguments.
     */
    private static native void performRegisterCallBack(String s, boolean aa, boolean bb);
    public static void DoLuaPerformRegisterCallBack(String s, boolean aa, boolean bb)
    {
        performRegisterCallBack(s, aa, bb);
    }
    public static void registerCallBack(String s, boolean aa, boolean bb)
    {
        performRegisterCallBack(s, aa, bb);
    }

    /**
     * DoRegisterCallInfo and registerCallInfo both forward to the one native RegisterCallInfo.
     */
    private static native void RegisterCallInfo(String type, int value, String info);
    static public void DoRegisterCallInfo(String type, int value, String info)
    {
        RegisterCallInfo(type, value,info);
    }
    static public void registerCallInfo(String type, int value, String info)
    {
        RegisterCallInfo(type, value,info);
    }

    private static native void nativeSetPackVersion(String Version);
    /**
     * Returns at once on a null context. Otherwise it sends an identifier, MAC, OS release, device
     * type, model and package version to native code.
     */
    public static void InitAndroiInfo(Context context)
	{
        if (context == null) {
            return;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String device_id = null;
        {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // The MAC address is read before the identifier chain because the last fallback builds
            // the identifier from it.
            String mac = wifi.getConnectionInfo().getMacAddress();
            String release = Build.VERSION.RELEASE;
            String model = Build.MODEL;

            // Fallback order: the telephony device ID first, then ANDROID_ID, then "UnKnowIMEI"
            // followed by the MAC. Exactly one of these is passed to SetSysIMEIString.
            if((device_id=tm.getDeviceId()) != null)
            {
                SetSysIMEIString(device_id);
            }
            else
            {
                device_id =  Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

                if (device_id != null)
                {
                    SetSysIMEIString(device_id);
                }
                else
                {
                    device_id = "UnKnowIMEI" + mac;
                    SetSysIMEIString(device_id);
                }
            }

            // MAC, release and model are sent only when they are non-null, so those native setters
            // never receive null from here. The device type is always "Android".
            if (mac != null)
            {SetSysMAC(mac);}

            if (release != null)
            {SetDeviceSys(release);}

            SetDeviceType("Android");

            if (model != null)
            {SetDeviceinfo(model);}

            try {
                // versionCode is sent as a decimal string, so version code 12 is sent as "12". If
                // the package lookup fails, the stack trace is printed and no version is set.
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                nativeSetPackVersion( String.valueOf(pi.versionCode));
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

	}
	/**
	 * Only role_name and server reach the SDK, as the create-role name and zone. The other
	 * arguments are ignored.
	 */
	public static void SubmitGameLog(String role_id,String lv,  String usr_id,String role_name, String vip, String server )
	{
		  Log.d("YJSDK", "submit1"+role_name);
		  JavaForYJSDK.getInstance().sdkSetData(role_name,server);
	}

	public static void BindAccount()
	{

	}
    public static void GmaeUpdateFinish()
    {

    }
    /**
     * Always opens in the app with urlType 1, which selects the webview2 layout and the
     * announcement settings.
     */
    public static void OpenURL_Annousment(String url)
    {
        OpenURL(url, true, 1);
    }




    /**
     * Each device setter from here on forwards its single argument to the matching native method.
     */
    public static void SetDeviceSys(String sys)
    {
         nativeSetDeviceSys(sys);
    }

    public static void SetDeviceType(String Type)
    {
        nativeSetDeviceType(Type);
    }
    public static void SetDeviceinfo(String info)
    {
        nativeSetDeviceinfo(info);
    }
    public static void SetSysIMEIString(String IMEI)
    {
        nativeSetSysIMEIString(IMEI);
    }

    public static void SetSysMAC(String MAC)
    {
        nativeSetSysMAC(MAC);
    }

    private static native void nativeSetDeviceType(String DeviceType);
    private static native void nativeSetDeviceinfo(String info);
    private static native void nativeSetSysIMEIString(String IMEI);
    private static native void nativeSetSysMAC(String MAC);

    /**
     * The payment setters below each forward one value to its native method, the reverse of the
     * matching getters above.
     */
    public static void SetPayState(int i)
    {
        nativeSetPayState(i);
    }

    public static void SetPayForMoney(float f1)
    {
        nativeSetPayForMoney(f1);
    }

    public static void SetPayForExchangeRato(float f1)
    {
        nativeSetPayForExchangeRato(f1);
    }

    public static void SetPayForSubject(String subject)
    {
        nativeSetPayForSubject(subject);
    }

    public static void SetPayForOrderId(String OrderId)
    {
        nativeSetPayForOrderId(OrderId);
    }

    public static void SetPayForVerify(String str)
    {
        nativeSetPayForVerify(str);
    }

    public static void SetPayProductID(String PaySetProductID)
    {
        nativeSetPayProductID(PaySetProductID);
    }

    public static void SetPayGameServer(String str)
    {
        nativeSetPayGameServer(str);
    }

    public static void SetPayGameCurrency(String str)
    {
        nativeSetPayGameCurrency(str);
    }

    public static void SetPayExternStr1(String str)
    {
        nativeSetPayExternStr1(str);
    }

    public static void SetPayExternStr2(String str)
    {
        nativeSetPayExternStr2(str);
    }

    public static void SetPayExternStr3(String str)
    {
        nativeSetPayExternStr3(str);
    }

    /**
     * The login setters forward the session, state, uid, user name and verify values to native
     * code.
     */
    public static void SetSDKLoginSessionId(String str)
    {
        nativeSetSDKLoginSessionId(str);
    }

    public static void SetSDKLoginState(int i)
    {
        nativeSetSDKLoginState(i);
    }

    public static void SetSDKLoginUid(String str)
    {
        nativeSetSDKLoginUid(str);
    }

    public static void SetSDKLoginUserName(String str)
    {
        nativeSetSDKLoginUserName(str);
    }

    public static void SetSDKLoginVerify(String str)
    {
        nativeSetSDKLoginVerify(str);
    }

    private static native void nativeSetPayState(int i);
    private static native void nativeSetPayForMoney(float f1);
    private static native void nativeSetPayForExchangeRato(float f1);
    private static native void nativeSetPayForSubject(String subject);
    private static native void nativeSetPayForOrderId(String orderId);
    private static native void nativeSetPayForVerify(String Verify);
    private static native void nativeSetPayProductID(String productID);
    private static native void nativeSetPayGameServer(String PayGameServer);
    private static native void nativeSetPayGameCurrency(String PayGameCurrency);
    private static native void nativeSetPayExternStr1(String PayExternStr1);
    private static native void nativeSetPayExternStr2(String PayExternStr2);
    private static native void nativeSetPayExternStr3(String PayExternStr3);

    private static native void nativeSetSDKLoginSessionId(String sessionId);
    private static native void nativeSetSDKLoginState(int state);
    private static native void nativeSetSDKLoginUid(String uid);
    private static native void nativeSetSDKLoginUserName(String userName);
    private static native void nativeSetSDKLoginVerify(String verify);

    private static native void nativeSetDeviceSys(String sys);

}
