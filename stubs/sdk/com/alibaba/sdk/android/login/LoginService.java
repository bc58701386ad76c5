/* Stand-in for the Alibaba SDK's login service (a sign-in service, not rebuilt): ends TaeSDK's session. */
package com.alibaba.sdk.android.login;

import android.app.Activity;

import com.taobao.tae.sdk.TaeSDK;
import com.taobao.tae.sdk.callback.LogoutCallback;

public class LoginService {
	public void logout(Activity activity, LogoutCallback callback) {
		TaeSDK.logout();
		callback.onSuccess();
	}
}
