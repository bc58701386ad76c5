/*
 * Holds one tracked order as GenDanGetUtil fills it from the backend's JSON, each field taken from
 * the key of the same name. A key missing from the reply becomes an empty string rather than null.
 */
package com.lanlenor.ssz.model;

public class ItemGenDanInfo {
	/**
	 * Kept as text; the price is not parsed.
	 */
	private String pay_price;
	private String title;
	private String ord;
	private String trade_date;
	private String status;
	private String pic;

	public String getPay_price() {
		return pay_price;
	}

	public void setPay_price(String pay_price) {
		this.pay_price = pay_price;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getOrd() {
		return ord;
	}

	public void setOrd(String ord) {
		this.ord = ord;
	}

	public String getTrade_date() {
		return trade_date;
	}

	public void setTrade_date(String trade_date) {
		this.trade_date = trade_date;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
