/*
 * Wraps one list row's data, of any type, such as an ItemGenDanInfo order.
 */
package com.lanlenor.ssz.model;

public class ItemDataObject {
	private Object data;

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
