/* Stand-in for the Alibaba trade SDK's rebate parameters (see ItemService). */
package com.alibaba.sdk.android.trade.model;

public class TaokeParams {
	public String pid;
	public String unionId;
}
