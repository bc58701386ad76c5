/*
 * Opens the page named by the index_url extra in an in-app web view, under the index_title header.
 * When web_cookie is 1, the saved login values are set as cookies for that URL before loading, so
 * the page opens as the logged-in user.
 */
package com.lanlenor.ssz.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanlenor.ssz.R;
import com.lanlenor.ssz.app.BuyingDemoApplication;

/**
 * Shows index_title and loads index_url; with web_cookie 1 the login cookies go with it.
 */
public class WebViewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_itemwebview_layout);
		Bundle bundle = getIntent().getExtras();
		String url = bundle.getString("index_url");
		((TextView) findViewById(R.id.webview_header_txt)).setText(bundle.getString("index_title"));
		// getInt gives 0 for a missing web_cookie, so pages open without cookies unless the caller
		// asks for them.
		if (bundle.getInt("web_cookie") == 1) {
			CookieSyncManager.createInstance(this);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptCookie(true);
			cookieManager.setCookie(url, "userlogininfo=" + BuyingDemoApplication.getInstance().getUserlogininfo());
			cookieManager.setCookie(url, "logininfo=" + BuyingDemoApplication.getInstance().getLogininfo());
			// Synced before loadUrl so that the cookies are stored when the first request goes
			// out.
			CookieSyncManager.getInstance().sync();
		}
		WebView webView = (WebView) findViewById(R.id.item_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link clicks inside this web view.
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(url);

		findViewById(R.id.item_wv_top_back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
