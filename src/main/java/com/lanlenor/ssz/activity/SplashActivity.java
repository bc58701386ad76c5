/*
 * Shows a splash screen for one second, then opens either the welcome guide or the main screen.
 * onCreate reads a stored flag to pick the target and posts a delayed message to mHandler, whose
 * handler starts the chosen activity and finishes this one. onNewIntent may store a URL and title
 * in taeUrl and taeUrlTitle, which the main-screen branch passes on. onDestroy drops any messages
 * still pending, so no switch fires after teardown.
 */
package com.lanlenor.ssz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.ImageView;

import com.lanlenor.ssz.R;

public class SplashActivity extends Activity {
	private static final String KEY_GUIDE_ACTIVITY = "guide_activity";
	private static final String SHAREDPREFERENCES_NAME = "my_pref";
	private static final int SWITCH_MAINACTIVITY = 1000;
	private static final int SWITCH_GUIDEACTIVITY = 1001;
	/**
	 * Runs on the thread that created the activity, so the delayed switches start activities
	 * there; both branches call finish so the splash leaves the back stack.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SWITCH_MAINACTIVITY: {
				Intent mIntent = new Intent();
				mIntent.setClass(SplashActivity.this, MainActivity.class);
				// taeUrl is set only in onNewIntent, so a plain launch starts MainActivity with no
				// extras; the title is added as is and may be null.
				if (taeUrl != null) {
					Bundle bundle = new Bundle();
					bundle.putString("TAEurl", taeUrl);
					bundle.putString("TAEurltitle", taeUrlTitle);
					mIntent.putExtras(bundle);
				}
				SplashActivity.this.startActivity(mIntent);
				SplashActivity.this.finish();

			}
				break;

			case SWITCH_GUIDEACTIVITY: {
				Intent mIntent = new Intent();
				mIntent.setClass(SplashActivity.this, WelcomeActivity.class);
				SplashActivity.this.startActivity(mIntent);
				SplashActivity.this.finish();

			}
				break;
			}
			super.handleMessage(msg);
		}
	};

	private String taeUrl;
	private String taeUrlTitle;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.splash);
		ImageView imgLaunch = (ImageView) findViewById(R.id.splashimg);
		try {
			imgLaunch.setBackgroundResource(R.drawable.splash);
		} catch (Exception e) {		
		}
		
		// Returns true unless the stored flag reads "false", so the guide shows on every launch
		// until something else writes that flag.
		boolean mFirst = isFirstEnter(SplashActivity.this,getClass().getName());
		if (mFirst) {
			mHandler.sendEmptyMessageDelayed(SWITCH_GUIDEACTIVITY, 1000);
		} else {
			mHandler.sendEmptyMessageDelayed(SWITCH_MAINACTIVITY, 1000);
		}
	}
	
	@Override
	protected void onNewIntent(Intent i) {
		super.onNewIntent(i);
		setIntent(i);
		taeUrl = i.getStringExtra("TAEurl");
		taeUrlTitle = i.getStringExtra("TAEurltitle");
		// The switch to the main screen with this URL replaces any still pending.
		mHandler.removeMessages(SWITCH_GUIDEACTIVITY);
		mHandler.removeMessages(SWITCH_MAINACTIVITY);
		mHandler.sendEmptyMessageDelayed(SWITCH_MAINACTIVITY, 1000);
	}

	@Override
	protected void onDestroy() {
		// Without this, a switch posted less than a second earlier could start a new activity
		// after this one is gone.
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * A null context or an empty class name gives false. Otherwise the lookup uses only the fixed
	 * key, not className; a missing key falls back to "" and so counts as a first entry, and
	 * "FALSE" matches as well because the compare ignores case.
	 */
	private boolean isFirstEnter(Context context, String className) {
		if (context == null || className == null || "".equalsIgnoreCase(className))
			return false;

		String mResultStr = context.getSharedPreferences(SHAREDPREFERENCES_NAME,
				Context.MODE_WORLD_READABLE).getString(KEY_GUIDE_ACTIVITY, "");// 取得欢迎界面是否显示过
		if (mResultStr.equalsIgnoreCase("false"))
			return false;
		else
			return true;
	}
}
