/* Stand-in for the Taobao sign-in SDK's session (see TaeSDK): logged in while it holds a user. */
package com.taobao.tae.sdk.model;

public class Session {
	private final User user;

	public Session(User user) {
		this.user = user;
	}

	public boolean isLogin() {
		return user != null;
	}

	public User getUser() {
		return user;
	}
}
