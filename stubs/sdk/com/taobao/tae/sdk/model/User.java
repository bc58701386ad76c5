/* Stand-in for the Taobao sign-in SDK's user (see TaeSDK). */
package com.taobao.tae.sdk.model;

public class User {
	public String nick;
}
