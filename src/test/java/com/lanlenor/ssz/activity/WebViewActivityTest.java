/*
 * Drives the web page activity through Robolectric with the title, URL and cookie flag it reads
 * from its launch intent. A web_cookie of 1 must put the two login values that logIn() saves into
 * the cookie store for that page. A web_cookie of 0 must leave the page with no cookie at all.
 */
package com.lanlenor.ssz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanlenor.ssz.AppTestBase;
import com.lanlenor.ssz.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class WebViewActivityTest extends AppTestBase {

	/**
	 * setup() runs the activity through create, start and resume in one step, so the header, the
	 * web view and any cookies are already in place when a test reads them. The cookie flag
	 * travels as an int extra.
	 */
	private WebViewActivity open(String url, int webCookie) {
		Intent intent = new Intent(context(), WebViewActivity.class).putExtra("index_title", "提现")
				.putExtra("index_url", url).putExtra("web_cookie", webCookie);
		return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
	}

	@Test
	public void aPageWithWebCookieCarriesTheLogin() {
		logIn();
		WebViewActivity activity = open("http://m.shop.example/h5/tixian.html", 1);
		assertEquals("提现", ((TextView) activity.findViewById(R.id.webview_header_txt)).getText().toString());
		assertEquals("http://m.shop.example/h5/tixian.html",
				shadowOf((WebView) activity.findViewById(R.id.item_webview)).getLastLoadedUrl());
		String cookie = CookieManager.getInstance().getCookie("http://m.shop.example/h5/tixian.html");
		// The stored cookie string is the assertion message, so a failure shows what was actually
		// set. Checking with contains leaves the order of the two cookies free.
		assertTrue(cookie, cookie.contains("userlogininfo=u1001token") && cookie.contains("logininfo=l1001token"));

		// The header's back button must finish the activity.
		activity.findViewById(R.id.item_wv_top_back_btn).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aPageWithoutWebCookieSetsNone() {
		logIn();
		open("http://m.shop.example/h5/help.html", 0);
		// getCookie gives null when nothing is stored for the URL, so a flag of 0 must set neither
		// login cookie.
		assertNull(CookieManager.getInstance().getCookie("http://m.shop.example/h5/help.html"));
	}
}
