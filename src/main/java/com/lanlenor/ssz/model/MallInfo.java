/*
 * Holds one mall entry as text: its picture, title, fanli value and url. Nothing is parsed here,
 * so each field is null until it is set.
 */
package com.lanlenor.ssz.model;

public class MallInfo {
	private String pic;
	private String title;
	private String fanli;
	private String url;

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFanli() {
		return fanli;
	}

	public void setFanli(String fanli) {
		this.fanli = fanli;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
