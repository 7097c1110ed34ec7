// Stand-in for TalkingData's account profile: each setter reports its field, see TalkingDataGA.
package com.tendcloud.tenddata;

public class TDGAAccount {
	public enum AccountType {
		ANONYMOUS, SINA_WEIBO, QQ, QQ_WEIBO, ND91,
		TYPE1, TYPE2, TYPE3, TYPE4, TYPE5, TYPE6, TYPE7, TYPE8, TYPE9, TYPE10
	}

	public enum Gender {
		MALE, FEMALE, UNKNOW
	}

	private final String accountId;

	private TDGAAccount(String accountId) {
		this.accountId = accountId;
	}

	/**
	 * Here the account is only logged, unlike TalkingData's SDK, which sends it to its analytics
	 * service.
	 */
	public static TDGAAccount setAccount(String accountId) {
		TalkingDataGA.report("setAccount", accountId);
		return new TDGAAccount(accountId);
	}

	private void report(String field, Object value) {
		TalkingDataGA.report("account " + accountId + " " + field, value);
	}

	public void setAccountName(String name) {
		report("accountName", name);
	}

	public void setAccountType(AccountType type) {
		report("accountType", type);
	}

	public void setLevel(int level) {
		report("level", level);
	}

	public void setAge(int age) {
		report("age", age);
	}

	public void setGender(Gender gender) {
		report("gender", gender);
	}

	public void setGameServer(String gameServer) {
		report("gameServer", gameServer);
	}
}
