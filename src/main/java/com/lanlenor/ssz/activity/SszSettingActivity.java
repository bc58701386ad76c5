/*
 * Settings screen that shows the app version, opens web pages for the brief and help entries,
 * opens the main screen with a fixed URL, and logs the user out. onCreate wires all click handlers
 * once in addBtnListener, based on the login state at that moment. Logout clears stored login keys
 * and web cookies, asks the Alibaba login service to log out, and opens MainActivity with extras
 * that point at the "my" tab. The onResume and onPause methods report page start, page end and
 * session time to the analytics agent.
 */
package com.lanlenor.ssz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.login.LoginService;
import com.lanlenor.ssz.R;
import com.lanlenor.ssz.app.BuyingDemoApplication;
import com.lanlenor.ssz.util.SharedPreferencesUtil;
import com.taobao.tae.sdk.callback.LogoutCallback;
import com.umeng.analytics.MobclickAgent;

public class SszSettingActivity extends Activity{

	private Context context;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_ssz_setting);
		// The application context outlives this activity; the check handler starts MainActivity
		// from it, which is why that intent needs FLAG_ACTIVITY_NEW_TASK.
		context = getApplicationContext();
		addBtnListener();
		initVersion();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SszSettingActivity"); //统计页面
	    MobclickAgent.onResume(this);          //统计时长
	}
	
	@Override
	public void onPause() {
	    super.onPause();
	    MobclickAgent.onPageEnd("SszSettingActivity"); // 保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
	    MobclickAgent.onPause(this);
	}
	
	public void initVersion() {
		TextView text_version = (TextView) findViewById(R.id.ssz_setting_version);
		text_version.setText("v" + BuyingDemoApplication.getInstance().getVersion());
	}
	
	public void addBtnListener() {
		Button logoutButton = (Button)findViewById(R.id.setting_loggout_btn);
		// The button gets a listener only if at least one of the three login values is present;
		// when none is, it is only recoloured and tapping it does nothing. The check runs once in
		// onCreate, so a login made later is not seen until the activity is created again.
		if(BuyingDemoApplication.getInstance().getLogininfo() == null && BuyingDemoApplication.getInstance().getUserlogininfo() == null && BuyingDemoApplication.getInstance().getUid() == 0){
			logoutButton.setBackgroundColor(getResources().getColor(R.color.setting_logout));
		}else{
			logoutButton.setOnClickListener(new Button.OnClickListener(){

				@Override
				public void onClick(View v) {
					logout();
				}
			
			});
		}
		
		RelativeLayout backRelativeLayout = (RelativeLayout) findViewById(R.id.setting_top_back_btn);		
		backRelativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		RelativeLayout sszSettingBrief = (RelativeLayout)findViewById(R.id.ssz_setting_brief);
		sszSettingBrief.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("index_title", "应用简介");
				// WebViewActivity reads its page title and address from these two keys.
				bundle.putString("index_url", "http://m.shop.example/h5/about.html");
				Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
		RelativeLayout sszSettingHelp = (RelativeLayout)findViewById(R.id.ssz_setting_help);
		sszSettingHelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("index_title", "帮助中心");
				bundle.putString("index_url", "http://m.shop.example/h5/help.html");
				Intent intent = new Intent(getApplicationContext(), WebViewActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
		RelativeLayout sszSettingCheck = (RelativeLayout)findViewById(R.id.ssz_setting_check);
		sszSettingCheck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MainActivity.class);
				Bundle b = new Bundle();
				b.putString("TAEurl", "http://www.taobao.com");
				intent.putExtras(b);
				// Writes the same key and value the bundle already put in, so the extra ends up
				// the same either way.
				intent.putExtra("TAEurl", "http://www.taobao.com");
				// Needed because startActivity is called on the application context, not on an
				// activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			}
		});
	}	
	
	/**
	 * Runs the steps in order without waiting for the SDK callback, so MainActivity is opened
	 * before the logout result is known. Both callbacks are empty, and this activity is not
	 * finished here.
	 */
	public void logout() {
		SharedPreferencesUtil.removeData(getApplicationContext(), "userlogininfo");
		SharedPreferencesUtil.removeData(getApplicationContext(), "logininfo");
		SharedPreferencesUtil.removeData(getApplicationContext(), "uid");		
		// The sync manager instance is created before the cookie store is cleared, as older
		// platform versions require.
		CookieSyncManager.createInstance(getApplicationContext());
		CookieManager.getInstance().removeAllCookie();               
		LoginService loginService = AlibabaSDK.getService(LoginService.class);
		loginService.logout(this, new LogoutCallback() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onFailure(int code, String message) {
			}
		});
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        Bundle bundle = new Bundle();
        // The values passed are resource ids, not strings; the receiver gets ints naming the
        // source screen and the target tab.
        bundle.putInt("ACTIVITY_NAME_KEY", R.string.activity_name_of_setting);
        bundle.putInt("to", R.string.activity_name_of_my);
        bundle.putString("myMenuSelected", "myMenuSelected");
        intent.putExtras(bundle);
        startActivity(intent);
	}
	
	/**
	 * Shows a toast with a custom layout whose text goes into toast_notice; no duration is set, so
	 * the platform default applies.
	 */
	protected void toast(String str) {
		View v = getLayoutInflater().inflate(R.layout.toast, null);
		Toast toast = new Toast(getApplicationContext());
		toast.setView(v);
		TextView tv = (TextView) v.findViewById(R.id.toast_notice);
		tv.setText(str);
		toast.show();
	}
	
}
