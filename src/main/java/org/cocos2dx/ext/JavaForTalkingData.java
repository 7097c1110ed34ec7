/*
 * Forwards game analytics calls to the TalkingData game analytics library: currency charges and
 * rewards, item purchase and use, mission progress, account profile and custom events. The profile
 * setters act on the account object that setAccount creates. Until setAccount has run, they return
 * without doing anything. onEvent builds its parameter map from two optional key and value pairs.
 */
package org.cocos2dx.ext;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAAccount.AccountType;
import com.tendcloud.tenddata.TDGAAccount.Gender;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.HashMap;
import java.util.Map;

public class JavaForTalkingData 
{
	
	/**
	 * Shared by every profile setter. Each setAccount call replaces it.
	 */
	static TDGAAccount mAccount = null;
    public static void onChargeRequest(String orderId, String iapId,
      double currencyAmount, String currencyType, double virtualCurrencyAmount,
      String paymentType)
    {
       // All six arguments are passed on unchanged, with no checks.
       TDGAVirtualCurrency.onChargeRequest(orderId, iapId, currencyAmount,
                                           currencyType, virtualCurrencyAmount,
                                           paymentType);

    }

    public static void onChargeSuccess(String orderId) {
    	TDGAVirtualCurrency.onChargeSuccess(orderId);
    }

    public static void onReward(double virtualCurrencyAmount, String reason) {
    	TDGAVirtualCurrency.onReward(virtualCurrencyAmount, reason);
    }

    public static void onPurchase(String item, int itemNumber, double priceInVirtualCurrency) {
    	TDGAItem.onPurchase(item, itemNumber, priceInVirtualCurrency);
    }

    public static void onUse(String item, int itemNumber) {
    	TDGAItem.onUse(item, itemNumber);
    }

    public static void onBegin(String missionId) {
    	TDGAMission.onBegin(missionId);
    }

    public static void onCompleted(String missionId) {
    	TDGAMission.onCompleted(missionId);
    }

    public static void onFailed(String missionId, String cause) {
    	TDGAMission.onFailed(missionId, cause);
    }
    public static void setAccount(String id) {
    	// Must be called before any profile setter below has an effect.
    	mAccount = TDGAAccount.setAccount(id);
    }
    public static void setAccountName(String name) {
    	if (mAccount == null) return;
    	mAccount.setAccountName(name);
    }
    /**
     * 设置Int
     * 0:游客
     * 1:新浪微博
     * 2:QQ
     * 3:腾讯微博
     * 4:91
     * 5-14:自定义
     */
    public static void setAccountType(int type) {
    	if (mAccount == null) return;
    	// Codes 5 to 14 map in order to TYPE1 to TYPE10; for example, 7 gives TYPE3. Any value
    	// outside 0 to 14 leaves the account type unchanged.
    	switch(type) {
    	case 0: mAccount.setAccountType(AccountType.ANONYMOUS);break;
    	case 1: mAccount.setAccountType(AccountType.SINA_WEIBO);break;
    	case 2: mAccount.setAccountType(AccountType.QQ);break;
    	case 3: mAccount.setAccountType(AccountType.QQ_WEIBO);break;
    	case 4: mAccount.setAccountType(AccountType.ND91);break;
    	case 5: mAccount.setAccountType(AccountType.TYPE1);break;
    	case 6: mAccount.setAccountType(AccountType.TYPE2);break;
    	case 7: mAccount.setAccountType(AccountType.TYPE3);break;
    	case 8: mAccount.setAccountType(AccountType.TYPE4);break;
    	case 9: mAccount.setAccountType(AccountType.TYPE5);break;
    	case 10: mAccount.setAccountType(AccountType.TYPE6);break;
    	case 11: mAccount.setAccountType(AccountType.TYPE7);break;
    	case 12: mAccount.setAccountType(AccountType.TYPE8);break;
    	case 13: mAccount.setAccountType(AccountType.TYPE9);break;
    	case 14: mAccount.setAccountType(AccountType.TYPE10);break;
    	}
    }
    public static void setLevel(int level) {
    	if (mAccount == null) return;
    	mAccount.setLevel(level);
    }
    public static void setAge(int age) {
    	if (mAccount == null) return;
    	mAccount.setAge(age);
    }
    /**
     * 设置性别
     * 1:男
     * 2:女
     */
    public static void setGender(int gender) {
    	if (mAccount == null) return;
    	// Any value other than 1 or 2, including 0, sets the gender to UNKNOW.
    	switch (gender) {
    	case 1:mAccount.setGender(Gender.MALE);break;
    	case 2:mAccount.setGender(Gender.FEMALE);break;
    	default:mAccount.setGender(Gender.UNKNOW);break;
    	}
    }
    public static void setGameServer(String gameServer) {
    	if (mAccount == null) return;
    	mAccount.setGameServer(gameServer);
    }
    public static void onEvent(String id, String label, String valueKey,
      String valueAmount, String unit) {
    	// label becomes a key with valueKey as its value, and valueAmount becomes a key with unit
    	// as its value. Null or empty keys are skipped. For example, label "stage", valueKey "3"
    	// and an empty valueAmount give {stage=3}. If both keys are equal, unit overwrites
    	// valueKey. The event is sent even when the map is empty.
    	Map<String, String> kvs = new HashMap<String, String>();
    	if (label != null && !"".equals(label)) {
    		kvs.put(label, valueKey);
    	}
    	if (valueAmount != null && !"".equals(valueAmount)) {
    		kvs.put(valueAmount, unit);
    	}
    	TalkingDataGA.onEvent(id, kvs);
    }
}
