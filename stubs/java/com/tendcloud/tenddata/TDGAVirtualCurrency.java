// Stand-in for TalkingData's currency reports: see TalkingDataGA.
package com.tendcloud.tenddata;

public class TDGAVirtualCurrency {
	public static void onChargeRequest(String orderId, String iapId, double currencyAmount,
			String currencyType, double virtualCurrencyAmount, String paymentType) {
		TalkingDataGA.report("onChargeRequest", orderId, iapId, currencyAmount, currencyType,
				virtualCurrencyAmount, paymentType);
	}

	/**
	 * Nothing pairs this with onChargeRequest here; TalkingData's SDK matches the two by orderId.
	 */
	public static void onChargeSuccess(String orderId) {
		TalkingDataGA.report("onChargeSuccess", orderId);
	}

	public static void onReward(double virtualCurrencyAmount, String reason) {
		TalkingDataGA.report("onReward", virtualCurrencyAmount, reason);
	}
}
