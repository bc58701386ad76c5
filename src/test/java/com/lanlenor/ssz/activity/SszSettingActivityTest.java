/*
 * Checks the settings screen. Logging out clears the login and the web cookie, then leads through
 * main back to a logged-out my screen. When logged out, the logout button is grey and does
 * nothing. The rows open help and a check page through main, and back finishes the activity.
 */
package com.lanlenor.ssz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.lanlenor.ssz.AppTestBase;
import com.lanlenor.ssz.R;
import com.lanlenor.ssz.util.LoginUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SszSettingActivityTest extends AppTestBase {

	@Test
	public void logoutClearsTheLoginAndMyShowsLoginAgain() {
		logIn();
		// A login cookie is set first, so the test can see the logout remove it.
		CookieManager.getInstance().setCookie("http://m.shop.example/", "userlogininfo=u1001token");
		SszSettingActivity settings = Robolectric.setupActivity(SszSettingActivity.class);
		assertEquals("v1.0", ((TextView) settings.findViewById(R.id.ssz_setting_version)).getText().toString());
		settings.findViewById(R.id.setting_loggout_btn).performClick();

		assertFalse(LoginUtil.isLogin());
		assertNull(CookieManager.getInstance().getCookie("http://m.shop.example/"));
		// The logout leads on through main: main, started with this intent, starts MyActivity,
		// which then shows the login prompt again.
		Intent main = shadowOf(settings).getNextStartedActivity();
		MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		Intent my = shadowOf(mainActivity).getNextStartedActivity();
		MyActivity myActivity = Robolectric.buildActivity(MyActivity.class, my).setup().get();
		assertEquals("登录", ((TextView) myActivity.findViewById(R.id.log_my_nick_txt_ssz)).getText().toString());
	}

	@Test
	public void loggedOutTheLogoutButtonIsGreyAndDoesNothing() {
		SszSettingActivity settings = Robolectric.setupActivity(SszSettingActivity.class);
		// When logged out, the button's background is the setting_logout colour, and a click
		// starts nothing.
		assertEquals(context().getResources().getColor(R.color.setting_logout),
				((ColorDrawable) settings.findViewById(R.id.setting_loggout_btn).getBackground()).getColor());
		settings.findViewById(R.id.setting_loggout_btn).performClick();
		assertNull(shadowOf(settings).getNextStartedActivity());
	}

	@Test
	public void theRowsOpenTheirPagesAndBackCloses() {
		SszSettingActivity settings = Robolectric.setupActivity(SszSettingActivity.class);
		settings.findViewById(R.id.ssz_setting_help).performClick();
		assertEquals("http://m.shop.example/h5/help.html", shadowOf(settings).getNextStartedActivity().getStringExtra("index_url"));
		settings.findViewById(R.id.ssz_setting_check).performClick();
		// The check row starts main from the application context rather than the activity, so the
		// started intent is read from the application.
		Intent check = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), check.getComponent().getClassName());
		assertEquals("http://www.taobao.com", check.getStringExtra("TAEurl"));
		settings.findViewById(R.id.setting_top_back_btn).performClick();
		assertTrue(settings.isFinishing());
	}
}
