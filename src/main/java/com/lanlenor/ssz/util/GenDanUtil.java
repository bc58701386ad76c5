package com.lanlenor.ssz.util;

import android.net.Uri;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.lanlenor.ssz.app.BuyingDemoApplication;

import org.json.JSONObject;

/**
 * Reports a paid order to the backend in the background, with the login cookies, so that it is
 * tracked among the user's orders.
 */
public class GenDanUtil {

	public GenDanUtil(Long orderId, String title, String picUrl, String itemId) {
		String url = "http://m.shop.example/index.php?mod=ajax&act=gendan&ord=" + orderId
				+ "&title=" + Uri.encode(title) + "&pic=" + Uri.encode(picUrl) + "&iid=" + Uri.encode(itemId);
		CookieRequest request = new CookieRequest(Request.Method.GET, new RandomLink().createLink(url), null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.i("GenDanUtil", "order reported: " + response);
					}
				}, null);
		request.setCookie(BuyingDemoApplication.getInstance().getUserlogininfo(),
				BuyingDemoApplication.getInstance().getLogininfo(), null);
		VolleySingleton.getInstance().getRequestQueue().add(request);
	}
}
