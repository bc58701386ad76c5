package com.lanlenor.ssz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.lanlenor.ssz.backend.Backend;
import com.lanlenor.ssz.util.SharedPreferencesUtil;
import com.lanlenor.ssz.util.VolleySingleton;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test begins with the backend stand-in's data file and a fresh install.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Before
	public void startBackend() throws ReflectiveOperationException {
		Backend.start();
		// a fresh install has a fresh request queue: the shared one would hold a request back behind its twin
		// from an earlier test, whose answer went with that test's main looper
		Field queue = VolleySingleton.class.getDeclaredField("instance");
		queue.setAccessible(true);
		if (queue.get(null) != null)
			((VolleySingleton) queue.get(null)).getRequestQueue().stop();
		queue.set(null, null);
	}

	protected static Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Saves the login of the data file's user 1001 (小明), as the login screen does. */
	protected static void logIn() {
		SharedPreferencesUtil.saveData(context(), "userlogininfo", "u1001token");
		SharedPreferencesUtil.saveData(context(), "logininfo", "l1001token");
		SharedPreferencesUtil.saveData(context(), "uid", 1001);
	}

	/** Runs the main looper until the condition holds, giving background requests real time. */
	protected static void waitFor(BooleanSupplier condition) {
		for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	protected static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	protected static String dialogMessage() {
		return dialog() == null ? null : shadowOf(dialog()).getMessage().toString();
	}

	protected static void clickDialog(int button) {
		dialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static String toast() {
		return ShadowToast.getLatestToast() == null ? null
				: ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_notice)).getText().toString();
	}
}
