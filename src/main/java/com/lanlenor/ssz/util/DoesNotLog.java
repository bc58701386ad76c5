package com.lanlenor.ssz.util;

import com.lanlenor.ssz.app.BuyingDemoApplication;

public class DoesNotLog {
	/**
	 * Logged in when any of login info, user login info or uid is saved.
	 */
	public static boolean IsLog() {
		BuyingDemoApplication app = BuyingDemoApplication.getInstance();
		return app.getLogininfo() != null || app.getUserlogininfo() != null || app.getUid() != 0;
	}
}
