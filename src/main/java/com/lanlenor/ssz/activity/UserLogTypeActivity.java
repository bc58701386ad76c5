/*
 * Logs the user in in two steps. Taobao's login through TaeSDK yields a nick, then a backend
 * request with that nick returns the site's login values. On success they are saved under
 * userlogininfo, logininfo and uid, a toast confirms and the screen closes. A failure at either
 * step shows a toast and leaves the screen open.
 */
package com.lanlenor.ssz.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanlenor.ssz.R;
import com.lanlenor.ssz.util.SharedPreferencesUtil;
import com.lanlenor.ssz.util.UseragentRequest;
import com.lanlenor.ssz.util.VolleySingleton;
import com.taobao.tae.sdk.TaeSDK;
import com.taobao.tae.sdk.callback.LoginCallback;
import com.taobao.tae.sdk.model.Session;

import org.json.JSONObject;

/**
 * The login screen: signs in with Taobao, has the backend log that nick in and saves its login.
 */
public class UserLogTypeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_log_type_layout);

		// One listener serves both the Taobao image and its caption, so either one starts the same
		// login.
		View.OnClickListener taobaoLogin = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TaeSDK.showLogin(UserLogTypeActivity.this, new LoginCallback() {
					@Override
					public void onSuccess(Session session) {
						login(session.getUser().nick);
					}

					@Override
					public void onFailure(int code, String msg) {
						toast("淘宝登录失败：" + msg);
					}
				});
			}
		};
		findViewById(R.id.log_type_tb_img).setOnClickListener(taobaoLogin);
		findViewById(R.id.log_type_tb_txt).setOnClickListener(taobaoLogin);

		findViewById(R.id.ssz_logtype_setting_top_back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void login(String nick) {
		// The nick is URL-encoded because it may hold spaces, Chinese text or & characters that
		// would break the query.
		String url = "http://m.shop.example/index.php?mod=ajax&act=login&nick=" + Uri.encode(nick);
		UseragentRequest request = new UseragentRequest(Request.Method.GET, url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						JSONObject result = response.optJSONObject("result");
						// A missing status reads as 1, so a reply without status or without result
						// counts as failure. Only status 0 with a result object logs the user in.
						if (response.optInt("status", 1) != 0 || result == null) {
							toast("登录失败，请稍后再试");
							return;
						}
						SharedPreferencesUtil.saveData(getApplicationContext(), "userlogininfo",
								result.optString("userlogininfo"));
						SharedPreferencesUtil.saveData(getApplicationContext(), "logininfo", result.optString("logininfo"));
						// uid is saved as an int and the other two as strings. A missing key saves
						// 0 or an empty string, as optInt and optString return.
						SharedPreferencesUtil.saveData(getApplicationContext(), "uid", result.optInt("uid"));
						toast("登录成功");
						finish();
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						toast("登录失败，请稍后再试");
					}
				});
		VolleySingleton.getInstance().getRequestQueue().add(request);
	}
}
