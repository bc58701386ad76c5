/*
 * Drives the splash screen through Robolectric's main looper to check where each launch leads. The
 * first launch goes to the guide screen, a launch after the guide has been passed goes to main,
 * and a URL sent to the splash is carried on to main.
 */
package com.lanlenor.ssz.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lanlenor.ssz.AppTestBase;
import com.lanlenor.ssz.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class LaunchTest extends AppTestBase {

	private Intent launchAndWait() {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		// Advances the paused main looper's clock by one second, so anything the splash posted
		// with a delay of up to a second runs before the started intent is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void firstLaunchShowsTheGuideAndTheNextGoesStraightToMain() {
		// The first launch in a test goes to the guide screen.
		assertEquals(WelcomeActivity.class.getName(), launchAndWait().getComponent().getClassName());

		WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
		welcome.findViewById(R.id.welcomebutton).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());

		// A second launch in the same test goes straight to main, so the guide button click must
		// have left a saved state that the splash reads.
		assertEquals(MainActivity.class.getName(), launchAndWait().getComponent().getClassName());
	}

	@Test
	public void aUrlSentToTheSplashIsHandedToMain() {
		// Saves guide_activity as the string false in my_pref, so this launch skips the guide, as
		// the second launch in the test above does.
		context().getSharedPreferences("my_pref", 0).edit().putString("guide_activity", "false").commit();
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		// The URL arrives through newIntent after setup, not with the first intent, so the splash
		// must pass on an intent it receives later.
		controller.newIntent(new Intent().putExtra("TAEurl", "http://h5.m.taobao.com/a.html").putExtra("TAEurltitle", "活动"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		Intent main = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals("http://h5.m.taobao.com/a.html", main.getStringExtra("TAEurl"));
		assertEquals("活动", main.getStringExtra("TAEurltitle"));
	}
}
