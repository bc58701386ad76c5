/* Stand-in for the Alibaba push service (not rebuilt): it logs the account and registers at once. */
package com.alibaba.sdk.android.push;

import android.content.Context;
import android.util.Log;

public class CloudPushService {
	public void bindAccount(String account) {
		Log.i("CloudPushService", "bindAccount " + account);
	}

	public void register(Context context, CommonCallback callback) {
		callback.onSuccess();
	}
}
