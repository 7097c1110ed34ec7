/*
 * Stand-in for the channel aggregator's SDK, a sign-in and billing service that no registry
 * serves. Nobody is signed in and nothing is paid unless a test's or a try's own call says so
 * (signIn, setPaying). Every call is written to the Android log under the tag "SFOnlineHelper".
 */
package com.snowfish.cn.ganga.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class SFOnlineHelper {
	private static final String TAG = "SFOnlineHelper";
	private static SFOnlineLoginListener loginListener;
	private static SFOnlineUser account;
	private static boolean paying;

	/** The channel account that the next login answers with; null signs nobody in. */
	public static void signIn(SFOnlineUser user) {
		account = user;
	}

	/** Whether pay succeeds: false (unpaid) unless a test's or a try's own call sets it. */
	public static void setPaying(boolean pays) {
		paying = pays;
	}

	public static void setLoginListener(Activity activity, SFOnlineLoginListener listener) {
		loginListener = listener;
	}

	public static void onCreate(Activity activity) {
		Log.i(TAG, "onCreate");
	}

	public static void login(Activity activity, String customParams) {
		Log.i(TAG, "login " + customParams);
		if (account != null) {
			loginListener.onLoginSuccess(account, customParams);
		} else {
			loginListener.onLoginFailed("no channel account signed in", customParams);
		}
	}

	public static void logout(Activity activity, String customParams) {
		Log.i(TAG, "logout " + customParams);
		account = null;
		loginListener.onLogout(customParams);
	}

	public static void pay(Context context, int unitPrice, String itemName, int count,
			String payDesc, String cpOrderId, SFOnlinePayResultListener listener) {
		Log.i(TAG, "pay " + unitPrice + " fen, " + itemName + " x" + count + ", " + payDesc
				+ ", order " + cpOrderId);
		if (paying) {
			listener.onSuccess(cpOrderId);
		} else {
			listener.onFailed("unpaid");
		}
	}

	public static void setData(Context context, String key, String value) {
		Log.i(TAG, "setData " + key + " " + value);
	}

	public static void setRoleData(Context context, String roleId, String roleName,
			String roleLevel, String zoneId, String zoneName) {
		Log.i(TAG, "setRoleData " + roleId + "|" + roleName + "|" + roleLevel + "|" + zoneId
				+ "|" + zoneName);
	}

	public static void exit(Activity activity, SFOnlineExitListener listener) {
		Log.i(TAG, "exit");
		listener.onNoExiterProvide();
	}
}
