/*
 * Sets up the main screen: a tabbed pager with one tab per mall category, and two menu buttons
 * that open ShakeIndexActivity and MyActivity. The launching intent can ask for more. A TAEurl
 * extra opens that page in the Alibaba SDK's item web view, titled with TAEurltitle. A to or
 * ACTIVITY_NAME_KEY extra equal to the activity_name_of_my string id opens MyActivity on top.
 */
package com.lanlenor.ssz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.ItemService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.lanlenor.ssz.R;
import com.lanlenor.ssz.adapter.TabTopAdapter;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.taobao.tae.sdk.constant.ResultCode;
import com.taobao.tae.sdk.webview.TaeWebViewUiSettings;

import java.util.LinkedHashMap;

/**
 * The main screen: one tab of malls per category, and the menu to the shake index and to My.
 */
public class MainActivity extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main_layout);

		// 商城分类，id为后台的分类id
		LinkedHashMap<String, String> mallCategories = new LinkedHashMap<String, String>();
		// Keys are the backend category ids, and LinkedHashMap keeps insertion order, so the tabs
		// appear in the order they are put here.
		mallCategories.put("1", "综合商城");
		mallCategories.put("2", "服饰鞋包");
		mallCategories.put("3", "数码家电");
		mallCategories.put("4", "美妆母婴");
		IndicatorViewPager indicatorViewPager = new IndicatorViewPager(
				(ViewGroup) findViewById(R.id.moretab_indicator), (ViewPager) findViewById(R.id.moretab_viewPager));
		indicatorViewPager.setAdapter(new TabTopAdapter(getSupportFragmentManager(), this, mallCategories));

		findViewById(R.id.menu_fanli_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, ShakeIndexActivity.class));
			}
		});
		findViewById(R.id.menu_my_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, MyActivity.class));
			}
		});

		String url = getIntent().getStringExtra("TAEurl");
		if (url != null) {
			gotoTAEWebView(getIntent().getStringExtra("TAEurltitle"), url);
		}
		// Either extra name works. A missing extra reads as 0, which is never a resource id, so a
		// plain launch opens nothing extra.
		if (getIntent().getIntExtra("to", 0) == R.string.activity_name_of_my
				|| getIntent().getIntExtra("ACTIVITY_NAME_KEY", 0) == R.string.activity_name_of_my) {
			startActivity(new Intent(this, MyActivity.class));
		}
	}

	// 打开h5页面
	private void gotoTAEWebView(String title, String url) {
		TaeWebViewUiSettings taeWebViewUiSettings = new TaeWebViewUiSettings();
		taeWebViewUiSettings.title = title;
		// Pay success shows a toast. Among failures, only an order-confirmation query exception is
		// reported; the rest pass silently.
		TradeProcessCallback itemCallback = new TradeProcessCallback() {
			@Override
			public void onPaySuccess(TradeResult tradeResult) {
				Toast.makeText(MainActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(int code, String msg) {
				if (code == ResultCode.QUERY_ORDER_RESULT_EXCEPTION.code) {
					Toast.makeText(MainActivity.this, "确认交易订单失败", Toast.LENGTH_SHORT).show();
				}
			}
		};
		// The SDK shows url itself and reports payment back to this activity through itemCallback.
		AlibabaSDK.getService(ItemService.class).showPage(this, itemCallback, taeWebViewUiSettings, url);
	}
}
