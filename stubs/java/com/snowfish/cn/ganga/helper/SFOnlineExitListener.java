// Stand-in for the channel SDK's exit listener (no registry serves the SDK).
package com.snowfish.cn.ganga.helper;

public interface SFOnlineExitListener {
	/** The channel has no exit dialog: the game shows its own. */
	void onNoExiterProvide();

	void onSDKExit(boolean isExit);
}
