/*
 * Gives screens two shared helpers: a dialog whose button sends the user to UserLogTypeActivity to
 * log in, and a toast that shows text in the app's own toast layout instead of the default one.
 */
package com.lanlenor.ssz.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlenor.ssz.R;

/**
 * Base of the screens that prompt for login and show the app's toast.
 */
public class BaseActivity extends Activity {

	// 登录提示框
	protected void logDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("亲, 请先登录哦~");
		builder.setNegativeButton("去登录，拿集分宝", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				startActivity(new Intent(BaseActivity.this, UserLogTypeActivity.class));
			}
		});
		builder.create().show();
	}

	// 自定义Toast
	protected void toast(String text) {
		View view = getLayoutInflater().inflate(R.layout.toast, null);
		// Built on the application context and given the inflated view, so the text is set on that
		// view's toast_notice field before show.
		Toast toast = new Toast(getApplicationContext());
		toast.setView(view);
		TextView tv = (TextView) view.findViewById(R.id.toast_notice);
		tv.setText(text);
		toast.show();
	}
}
