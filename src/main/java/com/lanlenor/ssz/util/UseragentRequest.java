/*
 * Sends a Volley JSON request that carries a User-Agent built from the application's version and
 * the Android release. The constructor passes every argument straight to JsonObjectRequest.
 */
package com.lanlenor.ssz.util;

import android.os.Build;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.lanlenor.ssz.app.BuyingDemoApplication;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A JSON request that sends the app's User-Agent.
 */
public class UseragentRequest extends JsonObjectRequest {

	public UseragentRequest(int method, String url, JSONObject jsonRequest,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
	}

	@Override
	public Map<String, String> getHeaders() {
		// A new map is built on each call and no superclass headers are merged in, so the
		// User-Agent is the only header this request sets. With getVersion giving 1.0 on release
		// 8.1, the value reads ssz/1.0 (Android 8.1).
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("User-Agent", "ssz/" + BuyingDemoApplication.getInstance().getVersion()
				+ " (Android " + Build.VERSION.RELEASE + ")");
		return headers;
	}
}
