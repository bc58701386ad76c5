/*
 * Stand-in for the Taobao sign-in SDK (a sign-in service, not rebuilt). showLogin asks for a Taobao
 * nick in a plain dialog: OK signs that nick in, cancel answers USER_CANCEL.
 */
package com.taobao.tae.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.taobao.tae.sdk.callback.LoginCallback;
import com.taobao.tae.sdk.model.Session;
import com.taobao.tae.sdk.model.User;

public class TaeSDK {
	/** The code of a sign-in the user backed out of. */
	public static final int USER_CANCEL = 10003;

	private static Session session = new Session(null);

	public static Session getSession() {
		return session;
	}

	public static void showLogin(Activity activity, final LoginCallback callback) {
		final EditText nick = new EditText(activity);
		nick.setHint("淘宝账号");
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("淘宝登录");
		builder.setView(nick);
		builder.setCancelable(false);
		builder.setPositiveButton("登录", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				User user = new User();
				user.nick = nick.getText().toString().trim();
				session = new Session(user);
				callback.onSuccess(session);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				callback.onFailure(USER_CANCEL, "用户取消登录");
			}
		});
		builder.create().show();
	}

	public static void logout() {
		session = new Session(null);
	}
}
