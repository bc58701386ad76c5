/*
 * Holds one shop item for display and tracking, with prices and commission kept as text. Maidian
 * reads mall to build the tracking URL for an opened item, together with the item id it is given.
 */
package com.lanlenor.ssz.model;

public class ItemInfoDO {
	private String title;
	private String promotionPrice;
	private String price;
	private String commission;
	private String picUrl;
	private String tbItemId;
	private String pid;
	/**
	 * An int, unlike the text fields, so it is 0 when never set; Maidian sends it in the mall
	 * parameter.
	 */
	private int mall;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPromotionPrice() {
		return promotionPrice;
	}

	public void setPromotionPrice(String promotionPrice) {
		this.promotionPrice = promotionPrice;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCommission() {
		return commission;
	}

	public void setCommission(String commission) {
		this.commission = commission;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getTbItemId() {
		return tbItemId;
	}

	public void setTbItemId(String tbItemId) {
		this.tbItemId = tbItemId;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public int getMall() {
		return mall;
	}

	public void setMall(int mall) {
		this.mall = mall;
	}
}
