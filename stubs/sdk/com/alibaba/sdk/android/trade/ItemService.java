/*
 * Stand-in for the Alibaba trade SDK's item service (a trade service, not rebuilt). It opens no
 * Taobao page: it keeps what it was last asked to show where a run can read it, and answers unpaid
 * (onFailure with NOT_PAID). Only payNext, called by a test, makes the next page answer paid.
 */
package com.alibaba.sdk.android.trade;

import android.app.Activity;
import android.util.Log;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.taobao.tae.sdk.webview.TaeWebViewUiSettings;

import java.util.List;
import java.util.Map;

public class ItemService {
	/** The unpaid answer's code, not ResultCode.QUERY_ORDER_RESULT_EXCEPTION's. */
	public static final int NOT_PAID = 10010;

	public String url;
	public String itemId;
	public String title;
	public int type;
	public TaokeParams taokeParams;
	private List<Long> paidOrders;

	public void showPage(Activity activity, TradeProcessCallback callback,
			TaeWebViewUiSettings settings, String url) {
		show(url, null, settings, 0, null);
		answer(callback);
	}

	public void showTaokeItemDetailByOpenItemId(Activity activity, TradeProcessCallback callback,
			TaeWebViewUiSettings settings, String itemId, int type, Map<String, String> params,
			TaokeParams taokeParams) {
		show(null, itemId, settings, type, taokeParams);
		answer(callback);
	}

	/** The next page shown answers paid with these orders. */
	public void payNext(List<Long> orders) {
		paidOrders = orders;
	}

	private void show(String url, String itemId, TaeWebViewUiSettings settings, int type,
			TaokeParams taokeParams) {
		this.url = url;
		this.itemId = itemId;
		this.title = settings.title;
		this.type = type;
		this.taokeParams = taokeParams;
		Log.i("ItemService", "shows " + (url != null ? url : "item " + itemId) + " " + title);
	}

	private void answer(TradeProcessCallback callback) {
		if (paidOrders == null) {
			callback.onFailure(NOT_PAID, "未支付");
			return;
		}
		TradeResult tradeResult = new TradeResult();
		tradeResult.paySuccessOrders = paidOrders;
		paidOrders = null;
		callback.onPaySuccess(tradeResult);
	}
}
