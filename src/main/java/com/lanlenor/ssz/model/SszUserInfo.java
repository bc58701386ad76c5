/*
 * Holds a user's profile as plain text fields: name, the tbyitixian and yitixian values, alipay,
 * mobile and level. Nothing is parsed or checked here, and each field stays null until its setter
 * is called. Getters return exactly what was set.
 */
package com.lanlenor.ssz.model;

public class SszUserInfo {
	private String name;
	private String tbyitixian;
	private String yitixian;
	private String alipay;
	private String mobile;
	private String level;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTbyitixian() {
		return tbyitixian;
	}

	public void setTbyitixian(String tbyitixian) {
		this.tbyitixian = tbyitixian;
	}

	public String getYitixian() {
		return yitixian;
	}

	public void setYitixian(String yitixian) {
		this.yitixian = yitixian;
	}

	public String getAlipay() {
		return alipay;
	}

	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}
}
