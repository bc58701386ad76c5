/* Stand-in for the Taobao sign-in SDK's login callback (see TaeSDK). */
package com.taobao.tae.sdk.callback;

import com.taobao.tae.sdk.model.Session;

public interface LoginCallback {
	void onSuccess(Session session);

	void onFailure(int code, String msg);
}
