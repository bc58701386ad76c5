/*
 * Shows the signed-in user's account summary and wires the rows of the "my" screen to web pages
 * and other activities. initUserView picks login cookies, either those saved on the
 * BuyingDemoApplication singleton or those passed in the launching Intent, and posts them through
 * a CookieRequest on the shared Volley queue. The JSON reply is parsed into the sszUserInfo field,
 * which initUserInformationSsz(true) then renders as name, level badge and rebate totals. Each row
 * click first checks the saved login state and shows logDialog when none exists; otherwise it
 * opens WebViewActivity with index_title, index_url and web_cookie=1. onResume repeats the
 * user-view refresh so a login made on another screen shows up on return.
 */
package com.lanlenor.ssz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanlenor.ssz.R;
import com.lanlenor.ssz.app.BuyingDemoApplication;
import com.lanlenor.ssz.model.SszUserInfo;
import com.lanlenor.ssz.util.CookieRequest;
import com.lanlenor.ssz.util.GenDanGetUtil;
import com.lanlenor.ssz.util.NetWorkStateUtil;
import com.lanlenor.ssz.util.RandomLink;
import com.lanlenor.ssz.util.VolleySingleton;
import com.taobao.tae.sdk.TaeSDK;
import com.taobao.tae.sdk.callback.CallbackContext;
import com.taobao.tae.sdk.callback.LoginCallback;
import com.taobao.tae.sdk.model.Session;
import com.umeng.analytics.MobclickAgent;

import java.text.NumberFormat;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * “我的”对应的Activity
 * 
 */
public class MyActivity extends BaseActivity {

	/**
	 * Replaced by a new object on every parse; initUserInformationSsz(true) reads it afterwards,
	 * so it must be set by parseRenderDetailJsonObject first.
	 */
	private SszUserInfo sszUserInfo;
	public String TAG = MyActivity.class.getName();
	private RequestQueue requestQueue;
	/**
	 * Application context, kept for the connectivity check in getUserDetail.
	 */
	private Context context;
	/**
	 * Holds this activity so the login failure callback can finish it.
	 */
	protected Activity myActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before setContentView, because window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_need_log_layout);
		myActivity = this;
		context = getApplicationContext();
		// Order matters: init2personal runs after initUserView, so its click listener replaces the
		// one initUserInformationSsz(false) puts on the same avatar view.
		initUserView();
		initSetting();
		init2personal();
		initFourDetail();

	}

	@Override
	public void onResume() {
		// Refreshes the user header on every return to the screen, which issues a new user-info
		// request whenever credentials are available.
		initUserView();
		init2personal();
		super.onResume();
		// The page name here must match the one passed to onPageEnd in onPause so the analytics
		// calls pair up.
		MobclickAgent.onPageStart("MyActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {

		super.onPause();
		MobclickAgent.onPageEnd("MyActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * Chooses between the TaeSDK session display and the TaeSDK login flow based only on the
	 * TaeSDK session, independent of the saved cookie strings.
	 */
	public void initView() {
		boolean isLogin = TaeSDK.getSession().isLogin();
		if (isLogin) {
			initUserInformation();
		} else {
			toLoginPage();
		}
	}
	
	public void initFourDetail(){
		
		RelativeLayout tixian_txt = (RelativeLayout) findViewById(R.id.tixian_rel);
		tixian_txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The logged-out test requires both saved cookie strings to be null and the uid to
				// be 0; any one of them being set lets the page open.
				if (BuyingDemoApplication.getInstance().getLogininfo() == null
						&& BuyingDemoApplication.getInstance().getUserlogininfo() == null && BuyingDemoApplication.getInstance().getUid() == 0) {
					logDialog();
				} else {
				
				Bundle bundle2 = new Bundle();
				 
				bundle2.putString("index_title", "提现");
				bundle2.putString("index_url", "http://m.shop.example/h5/tixian.html");
				// web_cookie=1 is passed with every page opened from this screen.
				bundle2.putInt("web_cookie", 1);
				
				Intent intent = new Intent(getApplicationContext(),
						WebViewActivity.class);
				intent.putExtras(bundle2);
				startActivity(intent);
				}
			}
		});
		
		RelativeLayout jifen_txt = (RelativeLayout) findViewById(R.id.jifen_rel);
		jifen_txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (BuyingDemoApplication.getInstance().getLogininfo() == null
						&& BuyingDemoApplication.getInstance().getUserlogininfo() == null&& BuyingDemoApplication.getInstance().getUid() == 0) {
					logDialog();
				} else {
		
				Bundle bundle2 = new Bundle();
		
				bundle2.putString("index_title", "积分兑换");
				bundle2.putString("index_url", "http://m.shop.example/h5/duihuan.html");
				bundle2.putInt("web_cookie", 1);
				
				Intent intent = new Intent(getApplicationContext(),
						WebViewActivity.class);
				intent.putExtras(bundle2);
				startActivity(intent);
				}
			}
		});
		
		RelativeLayout taobaofanli_txt = (RelativeLayout) findViewById(R.id.taobao_fanli_dingdan_rel);
		taobaofanli_txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Constructed before the login check on every click; the instance is not kept.
				new GenDanGetUtil(1, 10);
				// Unlike the withdrawal row, this check ignores the uid: only the two saved cookie
				// strings decide whether the dialog is shown.
				if (BuyingDemoApplication.getInstance().getLogininfo() == null
						&& BuyingDemoApplication.getInstance().getUserlogininfo() == null) {
					logDialog();
				} else {

		
				Bundle bundle2 = new Bundle();
		
				bundle2.putString("index_title", "淘宝返利订单");
				bundle2.putString("index_url", "http://m.shop.example/h5/order.html?do=taobao");
				bundle2.putInt("web_cookie", 1);
				
				Intent intent = new Intent(getApplicationContext(),
						WebViewActivity.class);
				intent.putExtras(bundle2);
				startActivity(intent);	
				}
			}
		});
			
		RelativeLayout taobaoshishi_txt = (RelativeLayout) findViewById(R.id.taobao_shishi_dingdan_rel);
		taobaoshishi_txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Same three-part logged-out test as the withdrawal row, but a logged-in click
				// opens GenDanActivity directly instead of a web page.
				if (BuyingDemoApplication.getInstance().getLogininfo() == null
						&& BuyingDemoApplication.getInstance().getUserlogininfo() == null && BuyingDemoApplication.getInstance().getUid() == 0) {
					logDialog();
				} else {
		
				Intent intent = new Intent(getApplicationContext(),
						GenDanActivity.class);
				startActivity(intent);	
				}
			}
		});	
	
		RelativeLayout mallfanli_txt = (RelativeLayout) findViewById(R.id.shangcheng_fanli_dingdan_rel);
		mallfanli_txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Gated only on the two saved cookie strings, like the rebate-order row.
				if (BuyingDemoApplication.getInstance().getLogininfo() == null
						&& BuyingDemoApplication.getInstance().getUserlogininfo() == null) {
					logDialog();
				} else {
				
				Bundle bundle2 = new Bundle();
				 
				bundle2.putString("index_title", "商城返利订单");
				bundle2.putString("index_url", "http://m.shop.example/h5/mall_order.html?do=mall");
				bundle2.putInt("web_cookie", 1);
				
				Intent intent = new Intent(getApplicationContext(),
						WebViewActivity.class);
				intent.putExtras(bundle2);
				startActivity(intent);
				}
			}
		});
		
		RelativeLayout shourumingxi_txt = (RelativeLayout) findViewById(R.id.shouru_mingxi_rel);
		shourumingxi_txt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Gated only on the two saved cookie strings, not the uid.
				if (BuyingDemoApplication.getInstance().getLogininfo() == null
						&& BuyingDemoApplication.getInstance().getUserlogininfo() == null) {
					logDialog();
				} else {
				
				Bundle bundle2 = new Bundle();
				 
				bundle2.putString("index_title", "收入明细");
				bundle2.putString("index_url", "http://m.shop.example/h5/income_detail.html");
				bundle2.putInt("web_cookie", 1);
				
				Intent intent = new Intent(getApplicationContext(),
						WebViewActivity.class);
				intent.putExtras(bundle2);
				startActivity(intent);
				}
			}
		});
	
		RelativeLayout qiandaoText = (RelativeLayout) findViewById(R.id.qiandao_mingxi_rel);
		qiandaoText.setOnClickListener(new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			// Uses the three-part test, including uid 0, before opening the sign-in details page.
			if (BuyingDemoApplication.getInstance().getLogininfo() == null
						&& BuyingDemoApplication.getInstance().getUserlogininfo() == null && BuyingDemoApplication.getInstance().getUid() == 0) {
				logDialog();
			} else {
		
			Bundle bundle2 = new Bundle();
		
				bundle2.putString("index_title", "签到明细");
				bundle2.putString("index_url", "http://m.shop.example/h5/qiandao_detail.html");
				bundle2.putInt("web_cookie", 1);
		
				Intent intent = new Intent(getApplicationContext(),
							WebViewActivity.class);
				intent.putExtras(bundle2);
				startActivity(intent);
				}
			}
		});
	}

	/**
	 * Decides where the user-info request gets its URL and cookies. Example: with both values
	 * saved on the application, the saved pair is used and PHPSESSID is sent as null; with nothing
	 * saved and no sszUserUrl extra, the logged-out header is drawn; with nothing saved but an
	 * sszUserUrl extra, all three Intent extras are used.
	 */
	public void initUserView() {
		String sszUserUrl = getIntent().getStringExtra("sszUserUrl");
		String userloginfo = getIntent()
				.getStringExtra("userlogininfo");
		String logininfo = getIntent().getStringExtra(
				"logininfo");
		String PHPSESSID = getIntent().getStringExtra(
				"PHPSESSID");

		String saveUserlogininfo = BuyingDemoApplication.getInstance()
				.getUserlogininfo();
		String saveLogininfo = BuyingDemoApplication.getInstance()
				.getLogininfo();

		// Saved credentials take priority over anything the launching Intent carries.
		if(saveUserlogininfo!=null&&saveLogininfo!=null){
			// The endpoint is passed through RandomLink before use.
			String sszUserUrlFromSaved = new RandomLink().createLink("http://m.shop.example/index.php?mod=ajax&act=userinfo");
            // requestQueue must be assigned before getUserDetail, which adds to it without
            // checking.
            requestQueue =  VolleySingleton.getInstance().getRequestQueue();
			getUserDetail(sszUserUrlFromSaved,saveUserlogininfo,saveLogininfo, null);
		}
		else{
			// If saveUserlogininfo is set but saveLogininfo is null, neither branch runs and the
			// header is left as it was.
			if (saveUserlogininfo == null && sszUserUrl == null) {
				initUserInformationSsz(false);
			}else if (saveUserlogininfo == null && sszUserUrl != null ) {
				requestQueue =  VolleySingleton.getInstance().getRequestQueue();
					getUserDetail(sszUserUrl,userloginfo,logininfo,PHPSESSID);
			}
		} 
	}	
	
	
	/**
	 * Binds the current uid, as a decimal string, to the push account and then registers the
	 * device, reporting each step with a toast; a uid of 0 binds "0".
	 */
	private void initCloudChannel(android.content.Context applicationContext) {
		CloudPushService cloudPushService = AlibabaSDK
				.getService(CloudPushService.class);
		toast("cloud " + cloudPushService);

		if (cloudPushService != null) {

			// 绑定用户账号（uid）与设备
			cloudPushService.bindAccount(Integer
					.toString(BuyingDemoApplication.getInstance().getUid()));
			toast("cloud bind id " + BuyingDemoApplication.getInstance().getUid());

			// 初始化推送
			cloudPushService.register(applicationContext, new CommonCallback() {
				@Override
				public void onSuccess() {
					toast("init cloudchannel success");
				}

				@Override
				public void onFailed(String s, String s1) {
					toast("init cloudchannel failed");
				}
			});

		} else {
			toast("CloudPushService is null");
		}
	}	
	
	/**
	 * Posts to the given URL with the three cookie values and renders the reply on success. With
	 * no connection only a toast is shown and no request is queued. A request error reaches an
	 * empty listener, so the header stays unchanged.
	 */
	protected void getUserDetail(String sszUserUrlFromSaved,
			String userloginfo, String logininfo,
			String PHPSSID) {
		if (NetWorkStateUtil.isNoConnected(context)) {
			toast("亲，你的网络不给力哟");
		} else {
			CookieRequest request = new CookieRequest(Request.Method.POST,
					sszUserUrlFromSaved,null, new Response.Listener<JSONObject>() {
						@Override
						public void onResponse(JSONObject response) {
							try {

								parseRenderDetailJsonObject(response);
								// A non-zero status or a missing result object leaves the name
								// null, so the header is not switched to the logged-in view.
								if (sszUserInfo.getName() != null) {
									// Runs inside the try, so a null or non-numeric amount that
									// makes the number parsing in initUserInformationSsz throw is
									// caught and logged here instead of crashing.
									initUserInformationSsz(true);
								}
							} catch (Exception e) {

								if (e != null)
									Log.e(TAG, e.getMessage(), e);

							}
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError volleyError) {
						}

					});
			// PHPSSID may be null when the saved credentials are used.
			request.setCookie(userloginfo, logininfo, PHPSSID);
			requestQueue.add(request);	
			
	}
}
	
	
	
	/**
	 * Always returns a fresh SszUserInfo and also stores it in the field. A null input yields an
	 * empty object; the fields are filled only when status is 0 and a result object exists, each
	 * key copied only if present. getString turns numeric JSON values into strings, so amounts may
	 * arrive either way. A JSONException stops copying partway and keeps whatever was already set.
	 */
	public  SszUserInfo parseRenderDetailJsonObject(
			JSONObject result) {
		String f_money;
		sszUserInfo = new SszUserInfo();
		if (result == null)
			return sszUserInfo;
		try {
			int status_number;
			if (result.has("status")) {
				status_number = result.getInt("status");
				if (status_number == 0) {
					JSONObject basicItemInfo;
					if (result.has("result")) {
						basicItemInfo = result.getJSONObject("result");
						if (basicItemInfo.has("name")) {
							sszUserInfo.setName(basicItemInfo.getString("name"));
						}
						if (basicItemInfo.has("tbyitixian")) {
							f_money = basicItemInfo.getString("tbyitixian");
							sszUserInfo.setTbyitixian(f_money);
						}
						if (basicItemInfo.has("yitixian")) {
							f_money = basicItemInfo.getString("yitixian");
							sszUserInfo.setYitixian(f_money);
						}
						if (basicItemInfo.has("alipay")) {
							String alipay = basicItemInfo.getString("alipay");
							sszUserInfo.setAlipay(alipay);
						}

						if (basicItemInfo.has("mobile")) {
							String phone = basicItemInfo.getString("mobile");
							sszUserInfo.setMobile(phone);
						}

						if (basicItemInfo.has("level")) {
							String level = basicItemInfo.getString("level");
							sszUserInfo.setLevel(level);
						}																	
					}
				} 
			}
		} catch (JSONException e) {
			Log.e(TAG, e.getMessage(), e.fillInStackTrace());
		}

		return sszUserInfo;
	}


		/**
		 * Blocking GET that sends the two values as a cookie header, with a 3-second connect
		 * timeout and a 5-second read timeout. It returns the body only on HTTP 200 and null on
		 * any other status or any exception. It must not run on the main thread, where Android
		 * rejects network calls.
		 */
		public String getWebContent(String url, String userlogininfo,String logininfo) {
	
		HttpGet request = new HttpGet(url);
        request.setHeader("cookie","userlogininfo="+userlogininfo+";logininfo="+logininfo+";"); 
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 3 * 1000);
		HttpConnectionParams.setSoTimeout(httpParams, 5 * 1000);
		HttpClient httpClient = new DefaultHttpClient(httpParams);
		try {
			// 发送请求
			HttpResponse httpResponse = httpClient.execute(request);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// 获得响应信息
				String response = EntityUtils.toString(httpResponse.getEntity());
				return response;
			}
		} catch (Exception e) {
			return null;
		} finally {
			// Each call builds its own client, so shutting its connection manager here releases
			// the connection whether the call returned, failed or threw.
			httpClient.getConnectionManager().shutdown();
		}
		return null;
	}

	/**
	 * false draws the "log in" prompt and hides the detail line and level badge; true needs
	 * sszUserInfo to be filled with parsable amounts.
	 */
	public void initUserInformationSsz(boolean isLogged) {
		TextView nickTextView = (TextView) findViewById(R.id.log_my_nick_txt_ssz);
		TextView nickTextViewOthers = (TextView) findViewById(R.id.log_my_nick_txt_ssz_others);
		ImageView nickLevel = (ImageView) findViewById(R.id.log_my_nick_level);
		
		
		
		int button_text = R.string.header_txt_of_needlog_log;
		if (!isLogged) {
			nickTextViewOthers.setVisibility(View.GONE);
			nickLevel.setVisibility(View.GONE);
			nickTextView.setText(button_text);
			RelativeLayout ssz_log_button = (RelativeLayout) findViewById(R.id.log_my_avatar_nick_bg);
			// This listener is overwritten by init2personal when called from initUserView in
			// onCreate or onResume, since a view keeps only one click listener.
			ssz_log_button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Intent intent = new Intent(getApplicationContext(),
							UserLogTypeActivity.class);
					startActivity(intent);
				}
			});
		} else {
			nickTextViewOthers.setVisibility(View.VISIBLE);
			nickLevel.setVisibility(View.VISIBLE);
			// tbyitixian is truncated toward zero and then divided by 100 for its value in yuan.
			// Example: "1234.9" becomes 1234, shown as "1234" items worth "12.34" yuan.
			Integer f_int = (int)Double.valueOf(sszUserInfo.getTbyitixian()).doubleValue();
			String f_string = Integer.toString(f_int);
			Double f_double = f_int/100.0;
			// Uses the default locale, so grouping separators and the decimal mark follow the
			// device settings; at most two fraction digits are kept.
			NumberFormat ddf1= NumberFormat.getNumberInstance() ; 
			ddf1.setMaximumFractionDigits(2);
			String f_doubleFormat = ddf1.format(f_double);
			// yitixian is formatted as is, with no scaling. Example: "56.789" is shown as "56.79".
			Double jine =Double.valueOf(sszUserInfo.getYitixian());
			String j_doubleFormat = ddf1.format(jine);	
			
			String reJifen = "已返集分宝："+f_string+"个(值"+f_doubleFormat + "元)";
			String reJine = "已返金额： "+j_doubleFormat+"元";
			nickTextView.setText(sszUserInfo.getName());
			nickTextViewOthers.setText(reJifen+'\n'+reJine);
			
			if (sszUserInfo.getLevel() != null){
				String level = sszUserInfo.getLevel();
				// Only "0" to "3" change the image; any other level keeps the current image, but
				// the click listener below is still attached.
				if(level.equals("0")){nickLevel.setImageResource(R.drawable.level0);}
				else if(level.equals("1")){nickLevel.setImageResource(R.drawable.level1);}
				else if(level.equals("2")){nickLevel.setImageResource(R.drawable.level2);}
				else if(level.equals("3")){nickLevel.setImageResource(R.drawable.level3);}
				nickLevel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

						Bundle bundle2 = new Bundle();
						 
						bundle2.putString("index_title", "VIP等级说明");
						bundle2.putString("index_url", "http://m.shop.example/h5/vip.htm");
						bundle2.putInt("web_cookie", 1);
						
						Intent intent = new Intent(getApplicationContext(),
								WebViewActivity.class);
						intent.putExtras(bundle2);
						startActivity(intent);
					}
				});
			}				
			
		}
	}

	/**
	 * Passes this screen's name resource id under ACTIVITY_NAME_KEY to the settings activity.
	 */
	public void initSetting() {
		TextView settingButn = (TextView) findViewById(R.id.ssz_setting_btn);
		settingButn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(getApplicationContext(),
						SszSettingActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("ACTIVITY_NAME_KEY",
						R.string.activity_name_of_my);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	public void init2personal() {
		RelativeLayout toPersonalInfo = (RelativeLayout) findViewById(R.id.log_my_avatar_nick_bg);
		toPersonalInfo.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// Logged out here means both saved cookie strings are null; the uid is not
				// checked. It leads to the login type chooser instead of a dialog.
				if (BuyingDemoApplication.getInstance().getLogininfo() == null
						&& BuyingDemoApplication.getInstance().getUserlogininfo() == null) {
					Intent intent = new Intent(getApplicationContext(),
							UserLogTypeActivity.class);
					startActivity(intent);
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("index_title", "我的支付宝账号");
					bundle.putString("index_url", "http://m.shop.example/h5/user_info.html");
					bundle.putInt("web_cookie", 1);
					
					Intent intent2 = new Intent(getApplicationContext(),
							WebViewActivity.class);
					intent2.putExtras(bundle);
					startActivity(intent2);
				}
			}
		});
	}

	/**
	 * Runs the TaeSDK login. Success shows the session user, failure code 10003 restarts
	 * MainActivity with this screen's name key, and any other code goes to onLoginFailure.
	 */
	public void toLoginPage() {
		TaeSDK.showLogin(this, new LoginCallback() {
			@Override
			public void onSuccess(Session session) {
				initUserInformation();
			}

			@Override
			public void onFailure(int code, String msg) {

				if (code == 10003) {
					// The activity is finished before MainActivity is started, so this screen
					// leaves the back stack.
					myActivity.finish();
					Intent intent = new Intent(getApplicationContext(),
							MainActivity.class);
					Bundle bundle = new Bundle();
					bundle.putInt("ACTIVITY_NAME_KEY",
							R.string.activity_name_of_my);

					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					onLoginFailure();
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Every result is passed to CallbackContext, which TaeSDK's login callbacks rely on to
		// complete.
		CallbackContext.onActivityResult(requestCode, resultCode, data);
	}

	
	/**
	 * 显示登录用户的信息
	 */
	public void initUserInformation() {
		// Uses different view ids from the header drawn by initUserInformationSsz, and reads the
		// nick from the TaeSDK session, so it needs a logged-in session.
		TextView nickTextView = (TextView) findViewById(R.id.my_nick_txt);
		nickTextView.setText(TaeSDK.getSession().getUser().nick);

		ImageView avatarImageView = (ImageView) findViewById(R.id.my_avatar_img);
		avatarImageView.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.my_avatar_img));
	}

	public void onLoginFailure() {
	}

	/**
	 * Sets up the same settings navigation as initSetting, on a different text view.
	 */
	public void addBtnListener() {
		// 设置点击
		TextView settingTextView = (TextView) findViewById(R.id.personal_center_setting_txt);
		settingTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(getApplicationContext(),
						SszSettingActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("ACTIVITY_NAME_KEY",
						R.string.activity_name_of_my);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}
}
