/*
 * Keeps one Volley request queue for the process, built from the application instance on the first
 * getInstance call, so every caller shares that queue.
 */
package com.lanlenor.ssz.util;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lanlenor.ssz.app.BuyingDemoApplication;

/**
 * The app's one Volley request queue.
 */
public class VolleySingleton {
	private static VolleySingleton instance;
	private final RequestQueue requestQueue;

	private VolleySingleton() {
		requestQueue = Volley.newRequestQueue(BuyingDemoApplication.getInstance());
	}

	/**
	 * Synchronized so that two threads racing on the first call build only one queue.
	 */
	public static synchronized VolleySingleton getInstance() {
		if (instance == null) {
			instance = new VolleySingleton();
		}
		return instance;
	}

	public RequestQueue getRequestQueue() {
		return requestQueue;
	}
}
