package com.lanlenor.ssz.util;

import android.net.Uri;
import android.util.Log;

import com.lanlenor.ssz.app.BuyingDemoApplication;
import com.lanlenor.ssz.model.ItemInfoDO;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * The tracking hit sent when a user opens an item.
 */
public class Maidian {

	/**
	 * The backend's tracking URL for that item opened by the logged-in user.
	 */
	public static String getItemInd(ItemInfoDO itemInfoDO, String itemId) {
		return new RandomLink().createLink("http://m.shop.example/index.php?mod=ajax&act=maidian&uid="
				+ BuyingDemoApplication.getInstance().getUid() + "&iid=" + Uri.encode(itemId) + "&mall="
				+ itemInfoDO.getMall());
	}

	/**
	 * Sends it; call it off the main thread.
	 */
	public static void sentHttp(String url) {
		HttpParams httpParams = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(httpParams, 3000);
		HttpConnectionParams.setSoTimeout(httpParams, 5000);
		HttpClient httpClient = new DefaultHttpClient(httpParams);
		try {
			EntityUtils.consume(httpClient.execute(new HttpGet(url)).getEntity());
		} catch (Exception e) {
			Log.e("Maidian", "tracking hit not sent", e);
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
	}
}
