package com.lanlenor.ssz.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved values. getData answers null for a key never saved, which its callers test.
 */
public class SharedPreferencesUtil {
	private static final String FILE_NAME = "ssz_data";

	public static void saveData(Context context, String key, Object data) {
		SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
		if (data instanceof Integer) {
			editor.putInt(key, (Integer) data);
		} else {
			editor.putString(key, String.valueOf(data));
		}
		editor.commit();
	}

	/**
	 * The saved value, of defValue's type, or null when the key was never saved.
	 */
	public static Object getData(Context context, String key, Object defValue) {
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
		if (!sp.contains(key)) {
			return null;
		}
		if (defValue instanceof Integer) {
			return sp.getInt(key, (Integer) defValue);
		}
		return sp.getString(key, String.valueOf(defValue));
	}

	public static void removeData(Context context, String key) {
		context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit().remove(key).commit();
	}
}
