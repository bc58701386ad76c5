package com.lanlenor.ssz.util;

import com.lanlenor.ssz.app.BuyingDemoApplication;

public class LoginUtil {
	/**
	 * Logged in when any of login info, user login info or uid is saved.
	 */
	public static boolean isLogin() {
		BuyingDemoApplication app = BuyingDemoApplication.getInstance();
		return app.getLogininfo() != null || app.getUserlogininfo() != null || app.getUid() != 0;
	}
}
