package com.lanlenor.ssz.util;

public class RandomLink {
	/**
	 * The url with a random parameter appended, so that no cache answers it.
	 */
	public String createLink(String url) {
		return url + (url.contains("?") ? "&" : "?") + "r=" + Math.random();
	}
}
