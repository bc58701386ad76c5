/* Stand-in for the Alibaba trade SDK's trade result (see ItemService). */
package com.alibaba.sdk.android.trade.model;

import java.util.List;

public class TradeResult {
	public List<Long> paySuccessOrders;
}
