/*
 * The start. The host of this app is Robolectric, standing in for an Android device: main() runs the
 * manifest's launcher activity under Robolectric with the backend stand-in up, starts each activity
 * that the one on screen starts, as Android would, prints each screen reached and saves a PNG of it
 * under target/screens/. It clicks nothing. Run it with: mvn -q test-compile exec:exec
 */
package com.lanlenor.ssz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.lanlenor.ssz.backend.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	public static void main(String[] args) {
		Result result = new JUnitCore().run(Start.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		Backend.start();
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		for (int screen = 1; intent != null; screen++) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
			Activity activity = controller.get();
			settle(5);
			File picture = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
			save(activity.getWindow().getDecorView(), picture);
			System.out.println("screen " + screen + ": " + activity.getClass().getSimpleName() + " (" + picture + ")");
			// Android's part: wait up to five seconds of the app's time for the next activity it starts.
			intent = null;
			for (int i = 0; i < 50 && intent == null; i++) {
				settle(1);
				intent = shadowOf(activity).getNextStartedActivity();
			}
			if (activity.isFinishing()) {
				controller.pause().stop().destroy();
			} else if (intent != null) {
				controller.pause().stop();
			}
		}
	}

	// Runs the app's clock on by 100 ms a step, giving its background requests real time to answer.
	private static void settle(int steps) throws InterruptedException {
		for (int i = 0; i < steps; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}

	private static void save(View view, File file) throws Exception {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
