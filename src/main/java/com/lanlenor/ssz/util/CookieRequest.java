/*
 * Sends a Volley JSON request with a Cookie header built by setCookie. getHeaders hands Volley
 * that map, so setCookie should run before the request is added to the queue.
 */
package com.lanlenor.ssz.util;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A JSON request that sends the login cookies.
 */
public class CookieRequest extends JsonObjectRequest {
	private final Map<String, String> headers = new HashMap<String, String>();

	public CookieRequest(int method, String url, JSONObject jsonRequest,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
	}

	/**
	 * Sends the given values in the Cookie header; a null one is left out.
	 */
	public void setCookie(String userlogininfo, String logininfo, String PHPSESSID) {
		StringBuilder cookie = new StringBuilder();
		append(cookie, "userlogininfo", userlogininfo);
		append(cookie, "logininfo", logininfo);
		append(cookie, "PHPSESSID", PHPSESSID);
		// Calling setCookie again replaces the previous header.
		headers.put("Cookie", cookie.toString());
	}

	private void append(StringBuilder cookie, String name, String value) {
		if (value != null) {
			// Pairs are joined with a semicolon and a space. Given a, b and null, the header is
			// userlogininfo=a; logininfo=b.
			cookie.append(cookie.length() > 0 ? "; " : "").append(name).append('=').append(value);
		}
	}

	@Override
	public Map<String, String> getHeaders() {
		return headers;
	}
}
