/*
 * Adapter for a list of order records, each shown with a picture, title, order number, price,
 * order date and status. It gives the base class the row layout id, builds a GenDanHolder by
 * looking up the row's views, and fills them from the ItemGenDanInfo held by each item. Items are
 * kept in a LinkedList that callers extend at either end; getView simply defers to the base class.
 */
package com.lanlenor.ssz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlenor.ssz.R;
import com.lanlenor.ssz.model.ItemDataObject;
import com.lanlenor.ssz.model.ItemGenDanInfo;
import com.lanlenor.ssz.util.ListItemClickHelp;
import com.lanlenor.ssz.view.TopConnerRoundImageView;

import java.util.LinkedList;
import java.util.List;

/**
 * 
 * 根据动态宽高的瀑布流
 */
public class GenDanAdapter extends DynamicBaseAdapter {
	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Set only by the three-argument constructor; it stays null with the two-argument one.
	 */
	private ListItemClickHelp callback;

	public GenDanAdapter(Context context, int columnCount) {
		super(context, columnCount);
		this.context = context;
		// A LinkedList, so addItemTop can use addFirst.
		mData = new LinkedList<ItemDataObject>();
	}

	public GenDanAdapter(Context context, int columnCount, ListItemClickHelp callback) {
		super(context, columnCount);
		this.context = context;
		this.callback = callback;
		mData = new LinkedList<ItemDataObject>();
	}

	@Override
	protected int mapData2Id(ItemDataObject arg0) {
		return R.layout.gendan_content_item;
	}

	@Override
	protected void bindView(ViewHolder holder, ItemDataObject item) {
		// Every item's data must be an ItemGenDanInfo and the holder a GenDanHolder as built in
		// view2Holder; anything else throws ClassCastException. The price is prefixed with the yen
		// sign, so a price of "12.50" shows as "¥12.50".
		ItemGenDanInfo genDanInfo = (ItemGenDanInfo) item.getData();	
		((GenDanHolder) holder).item_price.setText("¥".concat(genDanInfo.getPay_price()));
		((GenDanHolder) holder).title.setText(genDanInfo.getTitle());
		((GenDanHolder) holder).ord.setText("订单号： " + genDanInfo.getOrd());
		((GenDanHolder) holder).item_date.setText("下单时间： " + genDanInfo.getTrade_date());
			((GenDanHolder) holder).item_status.setText(genDanInfo.getStatus());
		
		setImageDrawable(genDanInfo.getPic(),
				((GenDanHolder) holder).itemPicView);	
	}

	@Override
	protected ViewHolder view2Holder(View view) {
		GenDanHolder itemViewHolder = new GenDanHolder();		
		itemViewHolder.itemPicView = (TopConnerRoundImageView) view.findViewById(R.id.item_pic);
		itemViewHolder.title = (TextView) view.findViewById(R.id.item_title);
		itemViewHolder.ord = (TextView) view.findViewById(R.id.item_ord);
		itemViewHolder.item_price = (TextView) view.findViewById(R.id.item_price);
		itemViewHolder.item_status = (TextView) view.findViewById(R.id.item_status);
		itemViewHolder.item_date = (TextView) view.findViewById(R.id.item_date);
		return itemViewHolder;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int arg0) {
		return mData.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// Every row reports id 0.
		return 0;
	}

	/**
	 * Appends in the given order; neither add method notifies observers itself.
	 */
	public void addItemLast(List<ItemDataObject> datas) {
		this.mData.addAll(datas);
	}

	public void addItemTop(List<ItemDataObject> datas) {
		// Walks the batch backwards so it keeps its order at the head: adding [a, b] before [x]
		// puts b first and then a, giving [a, b, x].
		for (int i = datas.size() - 1; i >= 0; i--) {
			this.mData.addFirst(datas.get(i));
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		return super.getView(position, convertView, parent);
	}

}
