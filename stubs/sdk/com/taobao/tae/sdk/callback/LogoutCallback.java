/* Stand-in for the Taobao sign-in SDK's logout callback (see TaeSDK). */
package com.taobao.tae.sdk.callback;

public interface LogoutCallback {
	void onSuccess();

	void onFailure(int code, String msg);
}
