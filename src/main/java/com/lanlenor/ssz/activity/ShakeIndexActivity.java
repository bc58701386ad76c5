/*
 * Runs a screen of four tiles, covering shake, sign-in and two logged-in web pages, plus a back
 * button. onCreate wires the views and creates the Handler, and onResume refreshes the cached
 * login flag that the two web-page tiles check. The sign-in tile starts a worker thread running
 * getWebContent, which fills the shared field qianTxt and then posts message 1 to the Handler. The
 * Handler shows that text in a dialog on the UI thread. Web pages open through the Alibaba SDK
 * ItemService, and a reminder dialog comes first unless its per-page preference key has been set.
 */
package com.lanlenor.ssz.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.ItemService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.lanlenor.ssz.R;
import com.lanlenor.ssz.app.BuyingDemoApplication;
import com.lanlenor.ssz.util.LoginUtil;
import com.lanlenor.ssz.util.RandomLink;
import com.lanlenor.ssz.util.SharedPreferencesUtil;
import com.taobao.tae.sdk.constant.ResultCode;
import com.taobao.tae.sdk.webview.TaeWebViewUiSettings;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class ShakeIndexActivity extends BaseActivity {
	/**
	 * Login state read in onResume; the two web-page tiles show the login prompt instead while it
	 * is false.
	 */
	private boolean isLogornot = false;
	private Context context;
	/**
	 * Written by the worker thread just before message 1 is sent, and read by the Handler when
	 * that message arrives.
	 */
	String qianTxt;
	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shack_index_layout);
		context = this.getApplicationContext();
		initname();
		this.addBtnListener();

		// Shows the sign-in result posted from the background thread, unless the user has left
		handler = new Handler() {

			// The Handler is created on the main thread, so this runs on the UI thread even though
			// the message comes from the sign-in worker thread.
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					if (!isFinishing())
						dialog(qianTxt);
					break;

				}
				super.handleMessage(msg);
			}

		};

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Finishes the screen here, then still passes the key on to the superclass.
			ShakeIndexActivity.this.finish();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onResume() {
		super.onResume();
		// read again on each return, so a login made from the prompt counts at once
		isLogornot = LoginUtil.isLogin();
		MobclickAgent.onPageStart("ShakeIndexActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ShakeIndexActivity");
		MobclickAgent.onPause(this);
	}

	public void initname() {
		RelativeLayout ShakeRlty = (RelativeLayout) findViewById(R.id.shake_rel_tiantian);
		ShakeRlty.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context, "12");
				Intent testintent = new Intent(ShakeIndexActivity.this,
						SensorTestActivity.class);
				ShakeIndexActivity.this.startActivity(testintent);
			}
		});

		RelativeLayout QianRlty = (RelativeLayout) findViewById(R.id.shake_rel_jf);
		QianRlty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context, "13");
				// The HTTP call blocks for up to the 3 s connect and 5 s read timeouts, and
				// Android forbids network on the main thread, so it runs on a new thread for each
				// tap.
				new Thread(new Runnable() {

					@Override
					public void run() {
						getWebContent();
					}
				}).start();
			}
		});

		RelativeLayout FqRlty = (RelativeLayout) findViewById(R.id.shake_rel_fq);
		FqRlty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context, "14");
				// Without a login the page is never opened and logDialog is shown instead.
				if (!isLogornot) {
					logDialog();
				} else if (SharedPreferencesUtil
						.getData(context, "FAQIAN", "0") != null) {
					gotoTAEWebView("\u9ebb\u5409\u5b9d",
							"http://wao.m.taobao.com/main/index.html?page=main");
				} else {
					dialog("\u9ebb\u5409\u5b9d",
							"http://wao.m.taobao.com/main/index.html?page=main",
							"FAQIAN");
				}
			}
		});

		RelativeLayout LqRlty = (RelativeLayout) findViewById(R.id.shake_rel_lt);
		LqRlty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(context, "15");
				if (!isLogornot) {
					logDialog();
				} else if (SharedPreferencesUtil.getData(context, "LINGQIAN",
						"0") != null) {
					gotoTAEWebView("\u6dd8\u91d1\u5e01",
							"https://h5.m.taobao.com/app/tjb/www/index3.html?locate=icon-7&spm=a215s.7406091.1.icon-7&scm=2027.1.3.1004");
				} else {
					dialog("\u6dd8\u91d1\u5e01",
							"https://h5.m.taobao.com/app/tjb/www/index3.html?locate=icon-7&spm=a215s.7406091.1.icon-7&scm=2027.1.3.1004",
							"LINGQIAN");
				}
			}
		});
	}

	/**
	 * Opens url inside the SDK web view with TitleStr as its title, and toasts trade outcomes
	 * reported through the callback.
	 */
	private void gotoTAEWebView(String TitleStr, String url) {

		ItemService itemService = AlibabaSDK
				.getService(ItemService.class);

		TaeWebViewUiSettings taeWebViewUiSettings = new TaeWebViewUiSettings();
		taeWebViewUiSettings.title = TitleStr;

		TradeProcessCallback itemCallback = new TradeProcessCallback() {
			@Override
			public void onPaySuccess(TradeResult tradeResult) {
				Toast.makeText(ShakeIndexActivity.this, "支付成功",
						Toast.LENGTH_SHORT).show();
				return;
			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {
				// Only this one error code gives feedback; any other failure code returns
				// silently.
				if (errorCode == ResultCode.QUERY_ORDER_RESULT_EXCEPTION.code) {
					Toast.makeText(ShakeIndexActivity.this, "确认交易订单失败",
							Toast.LENGTH_SHORT).show();
					return;
				}
			}
		};

		itemService.showPage(this, itemCallback, taeWebViewUiSettings,
				url);

	}

	/**
	 * Either button ends in gotoTAEWebView, so the page always opens. Only the positive button
	 * stores "1" under the preference key passed as saved.
	 */
	protected void dialog(final String TitleStr, final String url, final String saved) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("为了确保不丢单, 请下单后先不要付款, 等约20分钟左右跟踪到返利订单后再进行支付");
		builder.setTitle("优惠购温馨提示");
		builder.setPositiveButton("不再提示",
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						SharedPreferencesUtil.saveData(context, saved, "1");
						dialog.dismiss();
						gotoTAEWebView(TitleStr, url);
					}
				});
		builder.setNegativeButton("知道啦",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
						gotoTAEWebView(TitleStr, url);
					}
				});
		builder.create().show();
	}

	/**
	 * Must run off the main thread, because it blocks on the network and then posts to handler.
	 */
	public String getWebContent() {
		String url = "http://m.rebate-shop.example/index.php?mod=ajax&act=sign";
		RandomLink randomLink = new RandomLink();
		// The address goes through RandomLink.createLink before the request is built.
		url = randomLink.createLink(url);
		String userlogininfo = BuyingDemoApplication.getInstance()
				.getUserlogininfo();
		String logininfo = BuyingDemoApplication.getInstance().getLogininfo();
		HttpGet get = new HttpGet(url);
		StringBuilder cookiesb = new StringBuilder();
		// Sends the two stored login values as cookies, for example "userlogininfo=A;logininfo=B;"
		// when the stored values are A and B.
		cookiesb.append("userlogininfo=").append(userlogininfo).append(";")
				.append("logininfo=").append(logininfo).append(";");
		get.setHeader("cookie", cookiesb.toString());

		HttpParams httpparams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpparams, 3000);
		HttpConnectionParams.setSoTimeout(httpparams, 5000);
		HttpClient httpClient = new DefaultHttpClient(httpparams);
		// This failure text is kept unless the response is 200 and its "result" object has a
		// non-null "qdcontent".
		String result = "不好意思, 签到失败了...";
		try {
			HttpResponse resp = httpClient.execute(get);
			if (resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				String str = EntityUtils.toString(resp.getEntity());
				// A body that is not JSON, or a "result" that is not an object, throws. The catch
				// below swallows it and keeps the failure text.
				JSONObject jsonObj = new JSONObject(str);
				if (jsonObj != null && jsonObj.has("result")) {
					JSONObject resultObj = jsonObj.getJSONObject("result");
					if (!resultObj.has("qdcontent")
							|| resultObj.isNull("qdcontent")) {
						result = "不好意思, 签到失败了...";
					} else {
						result = resultObj.getString("qdcontent");
					}
				}
			}
		} catch (Exception e) {

		} finally {
			// Shuts down the client's connection manager on every path, including timeouts and
			// parse errors.
			httpClient.getConnectionManager().shutdown();
		}
		// Stored before sending the message so the Handler reads the final text. For example, a
		// timeout after 5 s leaves the failure text here.
		qianTxt = result;
		Message msg = new Message();
		msg.what = 1;
		handler.sendMessage(msg);
		return result;
	}

	/**
	 * Shows content in a Toast built from the custom toast layout instead of the default one.
	 */
	protected void toast(String content) {
		View view = getLayoutInflater().inflate(R.layout.toast, null);
		Toast toast = new Toast(getApplicationContext());
		toast.setView(view);
		TextView notice = (TextView) view.findViewById(R.id.toast_notice);
		notice.setText(content);
		toast.show();
	}

	/**
	 * Single-button dialog that shows the sign-in text passed in by the Handler.
	 */
	protected void dialog(String result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(result);
		builder.setTitle("提示");
		builder.setNegativeButton("确认",
				new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		builder.create().show();
	}

	public void addBtnListener() {

		// The header back button closes the screen the same way as the hardware back key.
		RelativeLayout backRelativeLayout = (RelativeLayout) findViewById(R.id.ssz_shake_index_top_back_btn);
		backRelativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ShakeIndexActivity.this.finish();
			}
		});

	}
}
