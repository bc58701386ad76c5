/*
 * Each construction sends one request for a page of orders, and the object keeps nothing itself.
 * The reply is parsed into ItemDataObject rows that wrap ItemGenDanInfo, or into null on a network
 * error or a status other than 0. The result is passed to the static listener along with its page
 * number. Only one listener is held, so a later assignment replaces an earlier one, and a reply
 * that arrives while it is null is dropped.
 */
package com.lanlenor.ssz.util;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanlenor.ssz.app.BuyingDemoApplication;
import com.lanlenor.ssz.model.ItemDataObject;
import com.lanlenor.ssz.model.ItemGenDanInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads a page of the logged-in user's tracked orders from the backend in the background, with the
 * login cookies, and hands it to the listener (GenDanActivity while it is open).
 */
public class GenDanGetUtil {

	public interface OnLoadedListener {
		/**
		 * orders is null when the page could not be loaded.
		 */
		void onLoaded(int page, List<ItemDataObject> orders);
	}

	public static OnLoadedListener listener;

	/**
	 * page and num go straight into the query. The page is also passed back with the result, so
	 * GenDanActivity can tell whether to replace its list or append to it.
	 */
	public GenDanGetUtil(final int page, int num) {
		String url = "http://m.shop.example/index.php?mod=ajax&act=gendanlist&page=" + page + "&num=" + num;
		CookieRequest request = new CookieRequest(Request.Method.GET, new RandomLink().createLink(url), null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						loaded(page, parse(response));
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						loaded(page, null);
					}
				});
		request.setCookie(BuyingDemoApplication.getInstance().getUserlogininfo(),
				BuyingDemoApplication.getInstance().getLogininfo(), null);
		VolleySingleton.getInstance().getRequestQueue().add(request);
	}

	private void loaded(int page, List<ItemDataObject> orders) {
		if (listener != null) {
			listener.onLoaded(page, orders);
		}
	}

	private List<ItemDataObject> parse(JSONObject response) {
		// A missing status reads as 1, so only an explicit 0 counts as success.
		if (response.optInt("status", 1) != 0) {
			return null;
		}
		List<ItemDataObject> orders = new ArrayList<ItemDataObject>();
		JSONArray result = response.optJSONArray("result");
		// A missing result array gives an empty list, not null, so the reply still counts as a
		// success.
		for (int i = 0; result != null && i < result.length(); i++) {
			JSONObject json = result.optJSONObject(i);
			ItemGenDanInfo info = new ItemGenDanInfo();
			info.setPay_price(json.optString("pay_price"));
			info.setTitle(json.optString("title"));
			info.setOrd(json.optString("ord"));
			info.setTrade_date(json.optString("trade_date"));
			info.setStatus(json.optString("status"));
			info.setPic(json.optString("pic"));
			ItemDataObject itemDataObject = new ItemDataObject();
			itemDataObject.setData(info);
			orders.add(itemDataObject);
		}
		return orders;
	}
}
