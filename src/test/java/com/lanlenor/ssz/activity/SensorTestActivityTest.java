/*
 * Shakes the shake screen by sending accelerometer events through Robolectric's sensor manager and
 * checks what reaches the backend. A strong jolt sends one shake and shows its answer, a weak one
 * sends nothing, and a second jolt while a shake runs is ignored.
 */
package com.lanlenor.ssz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.lanlenor.ssz.AppTestBase;
import com.lanlenor.ssz.backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

public class SensorTestActivityTest extends AppTestBase {
	private ShadowSensorManager sensors;
	private Sensor accelerometer;

	@Before
	public void openShakeScreen() {
		sensors = shadowOf((SensorManager) context().getSystemService(Context.SENSOR_SERVICE));
		// The accelerometer is registered before the activity starts, so the screen finds a sensor
		// to listen to.
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(accelerometer);
		Robolectric.setupActivity(SensorTestActivity.class);
	}

	private void jolt(float x) {
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setValues(new float[] { x, 0, 9.8f }).build());
	}

	@Test
	public void aShakeShowsTheBackendsAnswer() {
		logIn();
		jolt(20);
		waitFor(() -> dialogMessage() != null);
		assertTrue(dialogMessage(), dialogMessage().matches("恭喜你摇到了\\d+个集分宝"));
	}

	@Test
	public void aJoltUnderTheThresholdSendsNothing() throws InterruptedException {
		jolt(12);
		// Sleeps in real time, so that a request, if one had been sent, could reach the backend
		// before the count is read.
		Thread.sleep(200);
		assertEquals(0, Backend.hits("shake"));
		assertNull(dialogMessage());
	}

	@Test
	public void aSecondShakeWhileTheFirstRunsSendsNothing() {
		jolt(20);
		// The second jolt goes the other way and is stronger, so it would pass the threshold; a
		// single hit means the running shake blocked it.
		jolt(-25);
		// Not logged in, the one shake ends with the login dialog.
		waitFor(() -> "请先登录再来摇一摇".equals(dialogMessage()));
		assertEquals(1, Backend.hits("shake"));
	}
}
