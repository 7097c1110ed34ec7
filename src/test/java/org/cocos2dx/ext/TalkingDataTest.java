/*
 * Checks that the JavaForTalkingData calls reach the TalkingData stubs with the expected values,
 * in order. It covers the account profile rules and how event key/value pairs become a map.
 */
package org.cocos2dx.ext;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

public class TalkingDataTest extends BridgeTest {
	static final String ANALYTICS = "TalkingDataGA";

	@Test
	public void currencyItemAndMissionReportsReachAnalytics() {
		JavaForTalkingData.onChargeRequest("order1", "gem60", 6, "CNY", 60, "alipay");
		JavaForTalkingData.onChargeSuccess("order1");
		JavaForTalkingData.onReward(5, "daily");
		JavaForTalkingData.onPurchase("sword", 2, 30);
		JavaForTalkingData.onUse("potion", 1);
		JavaForTalkingData.onBegin("m1");
		JavaForTalkingData.onCompleted("m1");
		JavaForTalkingData.onFailed("m2", "timeout");
		// The stub methods take doubles, so integer amounts such as 6 and 60 log as 6.0 and 60.0,
		// while item counts stay ints.
		assertEquals(Arrays.asList("onChargeRequest order1 gem60 6.0 CNY 60.0 alipay",
				"onChargeSuccess order1", "onReward 5.0 daily", "onPurchase sword 2 30.0",
				"onUse potion 1", "onBegin m1", "onCompleted m1", "onFailed m2 timeout"), logs(ANALYTICS));
	}

	@Test
	public void accountProfileNeedsSetAccountAndMapsTypeAndGender() {
		// Name and gender set before setAccount must log nothing, since no account exists yet.
		JavaForTalkingData.setAccountName("before");
		JavaForTalkingData.setGender(1);
		JavaForTalkingData.setAccount("acc1");
		// Type 4 must map to ND91, the fifth constant. Type 15 lies past the last of the fifteen
		// constants (0 to 14) and must log nothing.
		JavaForTalkingData.setAccountType(4);
		JavaForTalkingData.setAccountType(15);
		JavaForTalkingData.setGender(2);
		JavaForTalkingData.setGender(0);
		// Gender 2 must give FEMALE and 0 must give UNKNOW, each prefixed with the account id.
		assertEquals(Arrays.asList("setAccount acc1", "account acc1 accountType ND91",
				"account acc1 gender FEMALE", "account acc1 gender UNKNOW"), logs(ANALYTICS));
	}

	@Test
	public void eventMapSkipsEmptyKeysAndLetsUnitWinOnEqualKeys() {
		// An empty first key is skipped and the null second key adds nothing, so e1's map is
		// empty. In e3 both keys are gold, and the second pair's value 100 is the one kept.
		JavaForTalkingData.onEvent("e1", "", "v", null, "u");
		JavaForTalkingData.onEvent("e2", "", "v", "gold", "100");
		JavaForTalkingData.onEvent("e3", "gold", "v", "gold", "100");
		assertEquals(Arrays.asList("onEvent e1 {}", "onEvent e2 {gold=100}", "onEvent e3 {gold=100}"),
				logs(ANALYTICS));
	}
}
