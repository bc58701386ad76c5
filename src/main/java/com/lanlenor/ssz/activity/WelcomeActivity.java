package com.lanlenor.ssz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.lanlenor.ssz.R;

/**
 * The first-launch guide. Its button records that the guide was seen, where SplashActivity reads
 * it, and opens MainActivity.
 */
public class WelcomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.welcom_spash);
		findViewById(R.id.welcomebutton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getSharedPreferences("my_pref", Context.MODE_PRIVATE).edit()
						.putString("guide_activity", "false").commit();
				startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
				finish();
			}
		});
	}
}
