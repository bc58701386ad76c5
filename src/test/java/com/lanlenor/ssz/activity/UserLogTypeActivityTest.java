/*
 * Checks the login type screen. Tapping the text opens a dialog that asks for a nick, and a valid
 * nick logs user 1001 in and finishes with a toast. An empty nick or a cancelled dialog leaves the
 * user logged out.
 */
package com.lanlenor.ssz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;

import com.lanlenor.ssz.AppTestBase;
import com.lanlenor.ssz.R;
import com.lanlenor.ssz.app.BuyingDemoApplication;
import com.lanlenor.ssz.util.LoginUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UserLogTypeActivityTest extends AppTestBase {

	/**
	 * Opens the screen, taps the text entry, types the nick into the dialog's edit view and
	 * confirms; the login itself completes later in the background.
	 */
	private UserLogTypeActivity signIn(String nick) {
		UserLogTypeActivity activity = Robolectric.setupActivity(UserLogTypeActivity.class);
		activity.findViewById(R.id.log_type_tb_txt).performClick();
		((EditText) shadowOf(dialog()).getView()).setText(nick);
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		return activity;
	}

	@Test
	public void aTaobaoSignInLogsTheUserInEverywhere() {
		assertFalse(LoginUtil.isLogin());
		UserLogTypeActivity activity = signIn("tb_demo");
		waitFor(activity::isFinishing);
		assertEquals("登录成功", toast());
		assertTrue(LoginUtil.isLogin());
		// The uid and both tokens match the ones AppTestBase.logIn saves directly, so both routes
		// leave the same login behind.
		assertEquals(1001, BuyingDemoApplication.getInstance().getUid());
		assertEquals("u1001token", BuyingDemoApplication.getInstance().getUserlogininfo());
		assertEquals("l1001token", BuyingDemoApplication.getInstance().getLogininfo());
	}

	@Test
	public void aFailedSignInTellsTheUserAndSavesNothing() {
		// An empty nick is refused with a toast, and the screen stays open.
		UserLogTypeActivity activity = signIn("");
		waitFor(() -> "登录失败，请稍后再试".equals(toast()));
		assertFalse(activity.isFinishing());

		// The image also opens a dialog; its negative button cancels the login with its own toast.
		activity.findViewById(R.id.log_type_tb_img).performClick();
		clickDialog(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("淘宝登录失败：用户取消登录", toast());
		assertFalse(LoginUtil.isLogin());
	}
}
