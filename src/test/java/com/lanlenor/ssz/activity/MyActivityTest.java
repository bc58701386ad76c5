/*
 * Checks the my screen both logged out and logged in. It covers the login prompt and its guards,
 * the figures and level picture filled in from the backend, the pages its rows open, and the toast
 * shown offline. It also checks how parseRenderDetailJsonObject formats the figures and picks a
 * level picture.
 */
package com.lanlenor.ssz.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlenor.ssz.AppTestBase;
import com.lanlenor.ssz.R;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class MyActivityTest extends AppTestBase {

	private static String text(MyActivity my, int id) {
		return ((TextView) my.findViewById(id)).getText().toString();
	}

	/**
	 * Takes the next started activity off the queue, so each call uses up one start.
	 */
	private static String next(MyActivity my) {
		return shadowOf(my).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void loggedOutItOffersTheLoginScreen() {
		MyActivity my = Robolectric.setupActivity(MyActivity.class);
		assertEquals("登录", text(my, R.id.log_my_nick_txt_ssz));
		// When logged out, the level picture is hidden entirely, not just left empty.
		assertEquals(View.GONE, my.findViewById(R.id.log_my_nick_level).getVisibility());
		my.findViewById(R.id.log_my_avatar_nick_bg).performClick();
		assertEquals(UserLogTypeActivity.class.getName(), next(my));

		my.findViewById(R.id.tixian_rel).performClick();
		// The tixian row answers a click while logged out with a dialog rather than a new screen.
		assertEquals("亲, 请先登录哦~", dialogMessage());
	}

	@Test
	public void loggedInItShowsTheBackendsFiguresAndOpensThePages() {
		logIn();
		MyActivity my = Robolectric.setupActivity(MyActivity.class);
		// The name appears only after the backend answers, so the test polls for it before
		// checking the figures.
		waitFor(() -> text(my, R.id.log_my_nick_txt_ssz).equals("小明"));
		// 1250 is shown as worth 12.5, one hundredth of the count.
		assertEquals("已返集分宝：1250个(值12.5元)\n已返金额： 36.5元", text(my, R.id.log_my_nick_txt_ssz_others));
		assertEquals(R.drawable.level2,
				shadowOf(((ImageView) my.findViewById(R.id.log_my_nick_level)).getDrawable()).getCreatedFromResId());

		my.findViewById(R.id.jifen_rel).performClick();
		Intent page = shadowOf(my).getNextStartedActivity();
		assertEquals("积分兑换", page.getStringExtra("index_title"));
		assertEquals("http://m.shop.example/h5/duihuan.html", page.getStringExtra("index_url"));
		// The page intent carries web_cookie set to 1; the default of 0 would show that the extra
		// is missing.
		assertEquals(1, page.getIntExtra("web_cookie", 0));

		my.findViewById(R.id.taobao_shishi_dingdan_rel).performClick();
		assertEquals(GenDanActivity.class.getName(), next(my));
		my.findViewById(R.id.ssz_setting_btn).performClick();
		assertEquals(SszSettingActivity.class.getName(), next(my));
	}

	@Test
	public void offlineItToasts() {
		logIn();
		// With no active network, the screen shows a toast at startup instead of its figures.
		shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Robolectric.setupActivity(MyActivity.class);
		assertEquals("亲，你的网络不给力哟", toast());
	}

	@Test
	public void theFiguresAreRoundedAndEachLevelHasItsPicture() throws Exception {
		MyActivity my = Robolectric.setupActivity(MyActivity.class);
		int[] levels = { R.drawable.level0, R.drawable.level1, R.drawable.level2, R.drawable.level3 };
		for (int level = 0; level < levels.length; level++) {
			// Each level is fed straight into the parser and the screen redrawn with no backend
			// round trip, so levels 0 to 3 must map in order to level0 to level3.
			my.parseRenderDetailJsonObject(new JSONObject("{\"status\":0,\"result\":{\"name\":\"n\",\"tbyitixian\":\"1999.7\","
					+ "\"yitixian\":\"1234.567\",\"level\":\"" + level + "\"}}"));
			my.initUserInformationSsz(true);
			assertEquals(levels[level],
					shadowOf(((ImageView) my.findViewById(R.id.log_my_nick_level)).getDrawable()).getCreatedFromResId());
		}
		// The last pass shows the formatting: 1999.7 is cut to 1999, worth 19.99, and 1234.567 is
		// rounded to 1,234.57 with a thousands separator.
		assertEquals("已返集分宝：1999个(值19.99元)\n已返金额： 1,234.57元", text(my, R.id.log_my_nick_txt_ssz_others));
	}
}
