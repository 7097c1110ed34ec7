/*
 * Connects the game to the SFOnlineHelper channel SDK for login, logout, role reporting, payment
 * and exit, and passes results to the script side through JavaForSdkInfo. One lazily created
 * instance holds the SDK login listener. InitYJSDK must run first because every other call uses
 * the static activity and context it stores. Login callbacks record the uid, token and state, then
 * post to m_Handler. The handler also runs payment and the success and account-switch notices.
 */
package org.cocos2dx.ext;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.snowfish.cn.ganga.helper.SFOnlineExitListener;
import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineLoginListener;
import com.snowfish.cn.ganga.helper.SFOnlinePayResultListener;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import org.json.JSONException;
import org.json.JSONObject;

public class JavaForYJSDK  implements SFOnlineLoginListener{

	static JavaForYJSDK m_single = null;
	static boolean m_isTouristsUser = true;
	static Activity m_Activity = null;
	static Context m_Context = null;
	/**
	 * Last channel user id seen. It stays null until the first successful login and is used to
	 * detect an account switch.
	 */
	String m_oldUid = null;
	public static JavaForYJSDK getInstance()
	{
		if(m_single == null)
		{
			m_single = new JavaForYJSDK();
		}
		return m_single;
	}
	
	/**
	 * This no-argument Handler binds to the looper of the thread that first calls getInstance.
	 * Message 1 reports login success, message 2 runs payReal, and message 3 reports an account
	 * switch as a logout.
	 */
	public Handler m_Handler = new Handler() {
        public void handleMessage(Message msg) {
                switch (msg.what) {
                case 1:
                	JavaForSdkInfo.registerCallInfo("YJLogin", 1, "login success");
    				JavaForSdkInfo.registerCallBack("YJLogin", true,true);
                        break;
                case 2:
					payReal();
                    break;
                case 3:
					JavaForSdkInfo.DoRegisterCallInfo("YJLoginOut", 0, "loginout success");
					JavaForSdkInfo.DoLuaPerformRegisterCallBack("YJLoginOut", true,true);
					break;
                }
        }
	};
	
	/**
	 * 当游戏开始时运行 
	 */
	public void InitYJSDK(Activity activity, Context context)
	{
		SFOnlineHelper.setLoginListener(activity, this);
		SFOnlineHelper.onCreate(activity);
		// These statics are set only after the SDK calls, so login, pay and exit must not run
		// before InitYJSDK.
		m_Activity = activity;
		m_Context = context;
	}
	
	@Override
	public void onLoginFailed(String msg, Object extras) {
		Log.d("YJSDK","loginfail:"+msg);
	
		// Login state 3 marks failure, 1 marks success and 2 marks logout.
		JavaForSdkInfo.SetSDKLoginState(3);
	}

	@Override
	public void onLoginSuccess(SFOnlineUser suser, Object extras) {
		
		JavaForSdkInfo.SetSDKLoginUserName(suser.getChannelId());
		String uid = suser.getChannelUserId();
		// changeFlag becomes 1 only when an earlier uid exists and differs. For example, old "A"
		// and new "B" send message 3, while a first login or the same uid again sends message 1.
		int changeFlag =0;
		if(m_oldUid !=null)
			if(!uid.equals(m_oldUid))
				changeFlag = 1;
		Log.e("YJSDKLogin CallBack", " NewID= "+uid);
		Log.e("YJSDKLogin CallBack", " OldID= "+m_oldUid);
		// The new uid is stored before posting, so the next login compares against this account.
		m_oldUid = uid;
		JavaForSdkInfo.SetSDKLoginUid(uid);
		JavaForSdkInfo.SetSDKLoginSessionId(suser.getToken());
		JavaForSdkInfo.SetSDKLoginState(1);
		if(changeFlag ==1){
			Log.e("YJSDKLogin CallBack2", " ************************ "+changeFlag);
			m_Handler.sendEmptyMessage(3);
		} else {
			m_Handler.sendEmptyMessage(1);
		}
		Log.e("YJSDKLogin CallBack", " ************************ "+changeFlag);
	}

	@Override
	public void onLogout(Object arg0) {
		JavaForSdkInfo.SetSDKLoginState(2);
		JavaForSdkInfo.DoRegisterCallInfo("YJLoginOut", 0, "loginout success");
		JavaForSdkInfo.DoLuaPerformRegisterCallBack("YJLoginOut", true,true);
		// After reporting the logout, the login UI reopens at once.
		yjSdkLogin();
	}
	
	public void yjSdkLogin()
	{
		SFOnlineHelper.login(m_Activity, "Login");
	}
	
	public void yjSdkLoginOut()
	{
		SFOnlineHelper.logout(m_Activity, "LoginOut");
	}
	
	/**
	 * 当调用角色升级的时候运行
	 */
	public void SdkSetLvupData()
	{
		String customParams  		= JavaForSdkInfo.GetPayExternStr2();
		// The escaped regex splits on a literal "|". Fewer than five fields
		// (roleId|roleName|level|zoneId|zoneName) throw ArrayIndexOutOfBoundsException.
		String[] Params   = customParams.split("\\|");
		String roleId = Params[0];
		String roleName = Params[1];
		String roleLvl = Params[2];
		String serverId = Params[3];
		String serverName = Params[4];
		
        JSONObject extraData = new JSONObject();
        // A JSONException is only printed, so setData still sends whatever keys were added.
        try {
        	extraData.put("roleId", roleId);
        	extraData.put("roleName", roleName);
        	extraData.put("roleLevel", roleLvl);
        	extraData.put("zoneId", serverId);
        	extraData.put("zoneName", serverName);
		} catch (JSONException e) {
			e.printStackTrace();
		}
        SFOnlineHelper.setData(m_Context,"levelup", extraData.toString());
	}

	/**
	 * 当调用游戏角色登陆时调用
	 */
	public void yjSetRoleData()
	{
		String customParams  		= JavaForSdkInfo.GetPayExternStr2();
		// This uses the same five-field layout as SdkSetLvupData but passes the fields directly
		// instead of as JSON.
		String[] Params   = customParams.split("\\|");
		String roleId = Params[0];
		Log.d("YJSDK","roleId="+roleId);
		String roleName = Params[1];
		Log.d("YJSDK","roleName"+roleName);
		String roleLvl = Params[2];
		Log.d("YJSDK","roleLevel"+roleLvl);
		String serverId = Params[3];
		Log.d("YJSDK","zoneId"+serverId);
		String serverName = Params[4];
		Log.d("YJSDK","zoneName"+serverName);
		
		SFOnlineHelper.setRoleData(m_Context, roleId, roleName, roleLvl, serverId, serverName);
	}

	/**
	 * 当创建角色的时候运行
	 * @param roleName
	 * @param serverId
	 */
	public void sdkSetData(String roleName, String serverId)
	{
        JSONObject extraData = new JSONObject();
        
        // Separate try blocks mean a failure on roleName does not skip zoneId.
        try {
        	extraData.put("roleName", roleName);
		} catch (JSONException e) {
			e.printStackTrace();
		}         	
        
    	try {
    		extraData.put("zoneId", serverId);
    	} catch (JSONException e) {
    		e.printStackTrace();
    	} 

    	Log.d("YJSDK","submit"+extraData.toString());
        SFOnlineHelper.setData(m_Context,"createrole", extraData.toString());
	}
	

	public void pay()
	{
		// Posting message 2 makes payReal run on the handler's looper thread rather than the
		// caller's.
		m_Handler.sendEmptyMessage(2);
	}
	
	public void payReal()
	{
		String externInfo1  		= JavaForSdkInfo.GetPayExternStr1();
		// Field 0 is the product id, field 1 a whole price, and field 3 the order id; field 2 is
		// not read. For example, "p1|6|x|o9" gives amount 600.
		String[] tempParams   = externInfo1.split("\\|");
		String productID = tempParams[0];
		Log.d("YJSDK",productID);
		// This converts the whole price to fen (6 becomes 600). A non-integer throws
		// NumberFormatException.
		int amount   = Integer.parseInt(tempParams[1]) * 100; // 金额单位为分
		Log.d("YJSDK",""+amount);
		int counts  = 1;
		Log.d("YJSDK",""+counts);
		String cpOrderId = tempParams[3]; //设置游戏厂商订单号
		Log.d("YJSDK",cpOrderId);
		String payDesc = JavaForSdkInfo.GetPayForSubject();
		Log.d("YJSDK",payDesc);
		
		SFOnlineHelper.pay(m_Context, amount, productID, counts, payDesc, cpOrderId, new SFOnlinePayResultListener() {
			
			@Override
			public void onSuccess(String msg) {
				Toast.makeText(m_Context, "支付成功", Toast.LENGTH_SHORT).show();
			}
				
			@Override
			public void onOderNo(String arg0) {
			}
				
			@Override
			public void onFailed(String msg) {
				Toast.makeText(m_Context, "失败:"+ msg, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	public void showExitView()
	{
		// onNoExiterProvide notifies the script under "YJOUTView". onSDKExit sends "ExitByJava"
		// only when isExit is true and sends nothing when it is false.
		SFOnlineHelper.exit(m_Activity, new SFOnlineExitListener() {
			
			@Override
			public void onNoExiterProvide() {
				JavaForSdkInfo.DoRegisterCallInfo("YJOUTView", 0, "loginout success");
				JavaForSdkInfo.DoLuaPerformRegisterCallBack("YJOUTView", true,true);
			}
			
			@Override
			public void onSDKExit(boolean isExit) {
				// isExit为true时通知脚本退出游戏
				if (isExit) {
					JavaForSdkInfo.DoRegisterCallInfo("ExitByJava", 0, "loginout success");
					JavaForSdkInfo.DoLuaPerformRegisterCallBack("ExitByJava", true,true);
				}
			}
		});
	}
}
