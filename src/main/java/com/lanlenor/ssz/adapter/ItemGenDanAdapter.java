/*
 * Adapter that maps every item to the pinterest_content_item layout. bindView leaves the views
 * unchanged, and view2Holder returns null for every view.
 */
package com.lanlenor.ssz.adapter;

import android.content.Context;
import android.view.View;

import com.lanlenor.ssz.R;
import com.lanlenor.ssz.model.ItemDataObject;

import java.util.LinkedList;

public class ItemGenDanAdapter extends DynamicBaseAdapter {

	public ItemGenDanAdapter(Context context, int columnCount ) {
		super(context, columnCount);
		// Starts empty, and this class adds no method to fill it.
		mData = new LinkedList<ItemDataObject>();
	}

	@Override
	protected int mapData2Id(ItemDataObject arg0) {
		return R.layout.pinterest_content_item;
	}

	@Override
	protected void bindView(ViewHolder holder, ItemDataObject item) {
	
	}
	
	@Override
	protected ViewHolder view2Holder(View view) {
		return null;
	}

}
