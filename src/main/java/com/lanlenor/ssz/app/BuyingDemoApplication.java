package com.lanlenor.ssz.app;

import android.app.Application;
import android.content.pm.PackageManager;

import com.lanlenor.ssz.util.SharedPreferencesUtil;

/**
 * The application. The login state is read from the saved preferences on every call, so a login
 * or a logout shows at once on every screen.
 */
public class BuyingDemoApplication extends Application {
	private static BuyingDemoApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static BuyingDemoApplication getInstance() {
		return instance;
	}

	public String getUserlogininfo() {
		return (String) SharedPreferencesUtil.getData(this, "userlogininfo", "");
	}

	public String getLogininfo() {
		return (String) SharedPreferencesUtil.getData(this, "logininfo", "");
	}

	public int getUid() {
		Object uid = SharedPreferencesUtil.getData(this, "uid", 0);
		return uid == null ? 0 : (Integer) uid;
	}

	public String getVersion() {
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
