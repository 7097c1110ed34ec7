// Stand-in for the channel SDK's login listener (no registry serves the SDK).
package com.snowfish.cn.ganga.helper;

public interface SFOnlineLoginListener {
	void onLoginSuccess(SFOnlineUser user, Object extras);

	void onLoginFailed(String msg, Object extras);

	void onLogout(Object extras);
}
