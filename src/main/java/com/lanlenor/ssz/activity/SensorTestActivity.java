/*
 * Turns a shake of the phone into a backend request and shows the answer in a dialog. The
 * accelerometer listener is registered only while the screen is resumed. A reading above
 * SHAKE_THRESHOLD on any axis starts one worker thread, and the shaking flag blocks further
 * requests until the reply is handled. The worker stores the text in shakeTxt and posts to the
 * handler, which is created on the main thread. The handler clears the flag and shows the dialog
 * unless the screen is finishing.
 */
package com.lanlenor.ssz.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;

import com.lanlenor.ssz.R;
import com.lanlenor.ssz.app.BuyingDemoApplication;
import com.lanlenor.ssz.util.RandomLink;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 天天摇: a shake of the phone asks the backend for today's shake result and shows it.
 */
public class SensorTestActivity extends Activity implements SensorEventListener {
	// 摇动的加速度阈值 (m/s²)，静止时只有重力 9.8
	private static final float SHAKE_THRESHOLD = 17;
	private SensorManager sensorManager;
	// 请求进行中，不再发送
	private boolean shaking = false;
	/**
	 * Written by the worker thread just before it posts to handler, which reads it on the main
	 * thread.
	 */
	private String shakeTxt;
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Cleared even when no dialog is shown, so a later shake can ask again.
			shaking = false;
			if (!isFinishing())
				dialog(shakeTxt);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.shake_activity);
		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		findViewById(R.id.ssz_shake_sensor_top_back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	protected void onPause() {
		super.onPause();
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float[] values = event.values;
		// Each axis is tested on its own. At rest one axis carries about 9.8 of gravity, so a
		// reading of 18 on x passes the 17 limit while -12 does not.
		if (!shaking && (Math.abs(values[0]) > SHAKE_THRESHOLD || Math.abs(values[1]) > SHAKE_THRESHOLD
				|| Math.abs(values[2]) > SHAKE_THRESHOLD)) {
			shaking = true;
			new Thread(new Runnable() {
				@Override
				public void run() {
					getWebContent();
				}
			}).start();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void getWebContent() {
		String url = new RandomLink().createLink("http://m.rebate-shop.example/index.php?mod=ajax&act=shake");
		HttpGet get = new HttpGet(url);
		// Sends the saved login values as cookies so that the backend answers for this user.
		get.setHeader("cookie", "userlogininfo=" + BuyingDemoApplication.getInstance().getUserlogininfo()
				+ ";logininfo=" + BuyingDemoApplication.getInstance().getLogininfo() + ";");
		HttpParams httpparams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpparams, 3000);
		HttpConnectionParams.setSoTimeout(httpparams, 5000);
		HttpClient httpClient = new DefaultHttpClient(httpparams);
		// This fallback text stays when the status is not 200, when the body lacks result.content,
		// or when any step throws.
		String result = "不好意思, 摇一摇失败了...";
		try {
			HttpResponse resp = httpClient.execute(get);
			if (resp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				JSONObject resultObj = new JSONObject(EntityUtils.toString(resp.getEntity(), "UTF-8"))
						.getJSONObject("result");
				result = resultObj.getString("content");
			}
		} catch (Exception e) {
		} finally {
			// Shut down in finally, so each shake's client releases its connections whether the
			// request succeeded or threw.
			httpClient.getConnectionManager().shutdown();
		}
		shakeTxt = result;
		handler.sendEmptyMessage(1);
	}

	protected void dialog(String result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(result);
		builder.setTitle("提示");
		builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		builder.create().show();
	}
}
