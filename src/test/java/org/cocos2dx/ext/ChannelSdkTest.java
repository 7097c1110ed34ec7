/*
 * Drives the bridge's calls into the channel SDK stub (login, logout, account change, pay, role
 * data and exit). Each test checks the answer that reached the native layer under one log tag and
 * the call that reached the channel under the other. The stub's signIn and setPaying values decide
 * whether each answer is a success or a failure.
 */
package org.cocos2dx.ext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.snowfish.cn.ganga.helper.SFOnlineHelper;
import com.snowfish.cn.ganga.helper.SFOnlineUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class ChannelSdkTest extends BridgeTest {
	/**
	 * Expected native line when a login succeeds: info name YJLogin, code 1, then the message.
	 */
	static final String YJLOGIN = "RegisterCallInfo YJLogin 1 login success";
	static final String YJLOGINOUT = "RegisterCallInfo YJLoginOut 0 loginout success";

	@Test
	public void loginReachesTheNativeLayerAndTheScript() {
		JavaForSdkInfo.OpenSDKLoginView();
		// Nobody is signed in yet, so the stub's login answers onLoginFailed, and the bridge is
		// expected to hold login state 3.
		assertEquals(3, JavaForSdkInfo.GetSDKLoginState());

		SFOnlineHelper.signIn(new SFOnlineUser("channel", "uid1", "token1"));
		JavaForSdkInfo.OpenSDKLoginView();
		idle();
		assertEquals("uid1", JavaForSdkInfo.GetSDKLoginUid());
		assertEquals("token1", JavaForSdkInfo.GetSDKLoginSessionId());
		assertEquals("channel", JavaForSdkInfo.GetSDKLoginUserName());
		assertEquals(1, JavaForSdkInfo.GetSDKLoginState());
		// A successful login must report both the info line with code 1 and a
		// performRegisterCallBack with flags 1 1.
		assertTrue(logs(NATIVE).containsAll(Arrays.asList(YJLOGIN, "performRegisterCallBack YJLogin 1 1")));

		ShadowLog.clear();
		// A second login while uid1 is still held, now answered with uid2, must give the script
		// YJLoginOut and no new YJLogin.
		SFOnlineHelper.signIn(new SFOnlineUser("channel", "uid2", "token2"));
		JavaForSdkInfo.OpenSDKLoginView();
		idle();
		assertTrue(logs(NATIVE).contains(YJLOGINOUT));
		assertFalse(logs(NATIVE).contains(YJLOGIN));
	}

	@Test
	public void logoutAndChangeAccountTellTheScriptAndAskForLoginAgain() {
		// Both sign-out paths run through the same checks, and the log is cleared on each pass so
		// one path's lines can't satisfy the other's check.
		for (Runnable signOut : new Runnable[] { () -> JavaForSdkInfo.GameLoginOut(0),
				() -> JavaForSdkInfo.GameChangeAccount(0) }) {
			ShadowLog.clear();
			signOut.run();
			assertTrue(logs(NATIVE).containsAll(Arrays.asList("nativeSetSDKLoginState 2", YJLOGINOUT)));
			// Exact order matters: the channel must see a logout tagged LoginOut before a fresh
			// login tagged Login.
			assertEquals(Arrays.asList("logout LoginOut", "login Login"), logs(CHANNEL));
		}
	}

	@Test
	public void payAsksTheChannelInFenAndToastsTheResult() {
		// The expected channel line shows how this string is split: first field gem60 as the item,
		// second field 6 as the unit price 600 fen (times 100), fourth field as the order id,
		// count 1. The third field does not appear.
		JavaForSdkInfo.SetPayExternStr1("gem60|6|x|order42");
		JavaForSdkInfo.SetPayForSubject("60 gems");
		ShadowLog.clear();
		JavaForSdkInfo.OpenSDKPayView();
		idle();
		assertEquals(Arrays.asList("pay 600 fen, gem60 x1, 60 gems, order order42"), logs(CHANNEL));
		// The stub's onFailed message "unpaid" is expected after the prefix 失败 (failed); a
		// successful pay gives 支付成功 (payment succeeded).
		assertEquals("失败:unpaid", ShadowToast.getTextOfLatestToast());

		SFOnlineHelper.setPaying(true);
		JavaForSdkInfo.OpenSDKPayView();
		idle();
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void roleDataReachesTheChannel() {
		// Five fields, split on the pipe, feed every role report below.
		JavaForSdkInfo.SetPayExternStr2("r1|Hero|12|z3|Zone 3");
		ShadowLog.clear();
		JavaForSdkInfo.SendToSDKPlatform(0);
		JavaForSdkInfo.SendToSDKPlatform(7);
		JavaForSdkInfo.SubmitGameLog("r1", "12", "u1", "Hero", "0", "z3");
		// Exact list: code 0 gives setRoleData, code 7 gives a levelup JSON with all five fields,
		// and SubmitGameLog gives a createrole JSON with only the role name and zone id.
		assertEquals(Arrays.asList("setRoleData r1|Hero|12|z3|Zone 3",
				"setData levelup {\"roleId\":\"r1\",\"roleName\":\"Hero\",\"roleLevel\":\"12\","
						+ "\"zoneId\":\"z3\",\"zoneName\":\"Zone 3\"}",
				"setData createrole {\"roleName\":\"Hero\",\"zoneId\":\"z3\"}"), logs(CHANNEL));
	}

	@Test
	public void exitWithoutAChannelDialogTellsTheScript() {
		// The stub's exit always answers onNoExiterProvide. Code 11 is expected to end in a
		// YJOUTView info line and its callback for the script.
		JavaForSdkInfo.SendToSDKPlatform(11);
		assertTrue(logs(NATIVE).containsAll(Arrays.asList("RegisterCallInfo YJOUTView 0 loginout success",
				"performRegisterCallBack YJOUTView 1 1")));

		ShadowLog.clear();
		JavaForSdkInfo.SendToSDKPlatform(5);
		// Code 5 must reach neither the channel nor the native layer.
		assertTrue(logs(CHANNEL).isEmpty());
		assertTrue(logs(NATIVE).isEmpty());
	}
}
