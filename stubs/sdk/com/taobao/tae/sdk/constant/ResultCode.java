/* Stand-in for the Taobao SDK's result codes: only the one the app tests for. */
package com.taobao.tae.sdk.constant;

public class ResultCode {
	public static final ResultCode QUERY_ORDER_RESULT_EXCEPTION = new ResultCode(10020);

	public final int code;

	private ResultCode(int code) {
		this.code = code;
	}
}
