/*
 * Stand-in for the Alibaba SDK's entry point (com.alibaba.sdk.android.AlibabaSDK), a service that
 * is not rebuilt: it hands out one instance of each stand-in service of stubs/sdk (ItemService,
 * LoginService, CloudPushService).
 */
package com.alibaba.sdk.android;

import java.util.HashMap;
import java.util.Map;

public class AlibabaSDK {
	private static final Map<Class<?>, Object> services = new HashMap<Class<?>, Object>();

	public static synchronized <T> T getService(Class<T> type) {
		Object service = services.get(type);
		if (service == null) {
			try {
				service = type.getDeclaredConstructor().newInstance();
			} catch (Exception e) {
				return null;
			}
			services.put(type, service);
		}
		return type.cast(service);
	}
}
