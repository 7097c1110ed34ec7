// Stand-in for the channel SDK's pay result listener (no registry serves the SDK).
package com.snowfish.cn.ganga.helper;

public interface SFOnlinePayResultListener {
	void onSuccess(String msg);

	void onFailed(String msg);

	void onOderNo(String orderNo);
}
