/*
 * Checks the shake index screen. Daily sign-in credits only once and fails when logged out, and
 * leaving before the sign-in answer shows no dialog. The majibao row asks for a login and then
 * shows a reminder until the user opts out. The tiantianyao row opens the shake screen, and back
 * finishes the activity.
 */
package com.lanlenor.ssz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.ItemService;
import com.lanlenor.ssz.AppTestBase;
import com.lanlenor.ssz.R;
import com.lanlenor.ssz.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ShakeIndexActivityTest extends AppTestBase {

	/**
	 * Clicks sign-in, waits for a dialog with the expected message, then closes it with the
	 * negative button before the next step.
	 */
	private void signIn(ShakeIndexActivity activity, String answer) {
		activity.findViewById(R.id.shake_rel_jf).performClick();
		waitFor(() -> answer.equals(dialogMessage()));
		clickDialog(AlertDialog.BUTTON_NEGATIVE);
	}

	@Test
	public void signingInTwiceADayCreditsOnce() {
		logIn();
		ShakeIndexActivity activity = Robolectric.setupActivity(ShakeIndexActivity.class);
		signIn(activity, "签到成功，获得5个集分宝");
		// In the same test and on the same day, the second sign-in gets the already-signed-in
		// answer.
		signIn(activity, "今天已经签到过了，明天再来吧");
	}

	@Test
	public void signingInLoggedOutFails() {
		signIn(Robolectric.setupActivity(ShakeIndexActivity.class), "不好意思, 签到失败了...");
	}

	@Test
	public void leavingBeforeTheSignInAnswersShowsNoDialog() throws InterruptedException {
		ShakeIndexActivity activity = Robolectric.setupActivity(ShakeIndexActivity.class);
		activity.findViewById(R.id.shake_rel_jf).performClick();
		// Back is pressed before the backend answers, so the answer reaches an activity that is
		// finishing.
		activity.findViewById(R.id.ssz_shake_index_top_back_btn).performClick();
		// Polls in real time until the background answer has posted message 1 to the handler. The
		// looper is not idled, so the message stays queued.
		for (int i = 0; i < 250 && !activity.handler.hasMessages(1); i++)
			Thread.sleep(20);
		// Idling now delivers the message to the finishing activity, which must still store the
		// text in qianTxt but show no dialog.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("不好意思, 签到失败了...", activity.qianTxt);
		assertNull(dialog());
	}

	@Test
	public void majibaoAsksALoggedOutUserToLogInAndCountsTheLoginOnReturn() {
		ActivityController<ShakeIndexActivity> controller = Robolectric.buildActivity(ShakeIndexActivity.class).setup();
		controller.get().findViewById(R.id.shake_rel_fq).performClick();
		assertEquals("亲, 请先登录哦~", dialogMessage());
		clickDialog(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(UserLogTypeActivity.class.getName(),
				shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

		// Pausing and resuming around logIn lets onResume see the new login, as coming back from
		// the login screen would.
		controller.pause();
		logIn();
		controller.resume();
		controller.get().findViewById(R.id.shake_rel_fq).performClick();
		// Once logged in, the same row shows the reminder dialog instead of the login prompt.
		assertEquals("优惠购温馨提示", shadowOf(dialog()).getTitle().toString());
	}

	@Test
	public void majibaoRemindsALoggedInUserUntilNotAgainUnderItsOwnKey() {
		logIn();
		ShakeIndexActivity activity = Robolectric.setupActivity(ShakeIndexActivity.class);
		ItemService itemService = AlibabaSDK.getService(ItemService.class);
		// Cleared so that the checks below see only what the click hands to the item service.
		itemService.url = null;
		activity.findViewById(R.id.shake_rel_fq).performClick();
		assertEquals("优惠购温馨提示", shadowOf(dialog()).getTitle().toString());
		// The positive button opens the page through the item service and stores FAQIAN as 1, so
		// later clicks skip the reminder.
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals("http://wao.m.taobao.com/main/index.html?page=main", itemService.url);
		assertEquals("麻吉宝", itemService.title);
		assertEquals("1", SharedPreferencesUtil.getData(context(), "FAQIAN", "0"));
		// LINGQIAN is left untouched, so each row keeps its own flag.
		assertNull(SharedPreferencesUtil.getData(context(), "LINGQIAN", "0"));

		AlertDialog reminder = dialog();
		itemService.url = null;
		activity.findViewById(R.id.shake_rel_fq).performClick();
		// No new dialog appears: with FAQIAN set, the second click opens the page directly.
		assertEquals(reminder, dialog());
		assertEquals("http://wao.m.taobao.com/main/index.html?page=main", itemService.url);
		activity.findViewById(R.id.shake_rel_lt).performClick();
		// The lt row still has no flag set, so it shows its own reminder.
		assertTrue(dialog() != reminder);
	}

	@Test
	public void tiantianyaoOpensTheShakeScreenAndBackCloses() {
		ShakeIndexActivity activity = Robolectric.setupActivity(ShakeIndexActivity.class);
		activity.findViewById(R.id.shake_rel_tiantian).performClick();
		assertEquals(SensorTestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.ssz_shake_index_top_back_btn).performClick();
		assertTrue(activity.isFinishing());
	}
}
