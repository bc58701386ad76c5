/* Stand-in for the Alibaba push service's callback (see CloudPushService). */
package com.alibaba.sdk.android.push;

public interface CommonCallback {
	void onSuccess();

	void onFailed(String errorCode, String errorMessage);
}
