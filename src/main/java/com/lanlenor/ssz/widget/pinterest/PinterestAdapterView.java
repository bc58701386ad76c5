/*
 * Extends ListView with its own click callback, which reports the clicked view, a position and an
 * id. setOnItemClickListener here is an overload taking this interface, so it does not hook into
 * ListView's own item clicks; subclasses read the protected field and call it themselves.
 */
package com.lanlenor.ssz.widget.pinterest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;

/**
 * A scrolling list whose items are heard by their position in the adapter.
 */
public abstract class PinterestAdapterView<T extends Adapter> extends ListView {
	/**
	 * Null until set, so callers must check it before use.
	 */
	protected OnItemClickListener mOnItemClickListener;

	public interface OnItemClickListener {
		void onItemClick(PinterestAdapterView<?> parent, View view, int position, long id);
	}

	public PinterestAdapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		mOnItemClickListener = listener;
	}
}
