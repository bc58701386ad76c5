/* Stand-in for the Taobao sign-in SDK's result router: the stand-in starts no activity, so there is nothing to route. */
package com.taobao.tae.sdk.callback;

import android.content.Intent;

public class CallbackContext {
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
