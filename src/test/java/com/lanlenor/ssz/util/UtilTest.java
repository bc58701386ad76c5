/*
 * Checks the preferences helper's save, read and remove, the login check over the three saved
 * login values, and the Cookie header that CookieRequest builds.
 */
package com.lanlenor.ssz.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanlenor.ssz.AppTestBase;

import org.junit.Test;

public class UtilTest extends AppTestBase {

	@Test
	public void getDataIsNullForAKeyNeverSavedAndTheSavedValueOtherwise() {
		// For a key never saved, getData gives null rather than the default passed in.
		assertNull(SharedPreferencesUtil.getData(context(), "FAQIAN", "0"));
		SharedPreferencesUtil.saveData(context(), "FAQIAN", "1");
		assertEquals("1", SharedPreferencesUtil.getData(context(), "FAQIAN", "0"));
		SharedPreferencesUtil.saveData(context(), "uid", 7);
		// A value saved as an int reads back as an int, so it equals the boxed 7.
		assertEquals(7, SharedPreferencesUtil.getData(context(), "uid", 0));
		SharedPreferencesUtil.removeData(context(), "uid");
		assertNull(SharedPreferencesUtil.getData(context(), "uid", 0));
	}

	@Test
	public void anyOfTheThreeLoginValuesCountsAsLoggedIn() {
		assertFalse(LoginUtil.isLogin());
		String[] keys = { "userlogininfo", "logininfo", "uid" };
		for (String key : keys) {
			// uid is saved as an int and the two token keys as strings. Each key is removed before
			// the next, so exactly one login value is set at a time.
			SharedPreferencesUtil.saveData(context(), key, key.equals("uid") ? (Object) 5 : "x");
			assertTrue(key, LoginUtil.isLogin());
			SharedPreferencesUtil.removeData(context(), key);
		}
		assertFalse(LoginUtil.isLogin());
	}

	@Test
	public void theCookieHeaderLeavesOutANullValue() throws Exception {
		CookieRequest request = new CookieRequest(0, "http://m.shop.example/", null, null, null);
		// A null argument drops that cookie from the header instead of writing it with a null
		// value. The three arguments map to userlogininfo, logininfo and PHPSESSID, joined by a
		// semicolon and a space.
		request.setCookie("u1", "l1", null);
		assertEquals("userlogininfo=u1; logininfo=l1", request.getHeaders().get("Cookie"));
		request.setCookie(null, "l1", "s1");
		assertEquals("logininfo=l1; PHPSESSID=s1", request.getHeaders().get("Cookie"));
	}
}
