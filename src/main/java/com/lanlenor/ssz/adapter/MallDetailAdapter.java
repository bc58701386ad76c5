/*
 * Adapter for a list of mall tiles, each showing a tagged rounded picture and its highest rebate
 * text. The base class gets the row layout id from mapData2Id and a MallDetailHolder from
 * view2Holder, and bindView fills that holder from the MallInfo held by each item. Items sit in a
 * LinkedList that callers extend at either end.
 */
package com.lanlenor.ssz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlenor.ssz.R;
import com.lanlenor.ssz.model.ItemDataObject;
import com.lanlenor.ssz.model.MallInfo;
import com.lanlenor.ssz.util.ListItemClickHelp;
import com.lanlenor.ssz.view.TagConnerRoundImageView;

import java.util.LinkedList;
import java.util.List;

/**
 * 
 * 根据动态宽高的瀑布流
 */
public class MallDetailAdapter extends DynamicBaseAdapter {
	private LayoutInflater mInflater;
	private Context context;
	/**
	 * Stays null unless the three-argument constructor is used.
	 */
	private ListItemClickHelp callback;

	public MallDetailAdapter(Context context, int columnCount) {
		super(context, columnCount);
		this.context = context;
		mData = new LinkedList<ItemDataObject>();
	}

	public MallDetailAdapter(Context context, int columnCount, ListItemClickHelp callback) {
		super(context, columnCount);
		this.context = context;
		this.callback = callback;
		mData = new LinkedList<ItemDataObject>();
	}

	@Override
	protected int mapData2Id(ItemDataObject arg0) {
		return R.layout.mall_content_item;
	}

	@Override
	protected void bindView(ViewHolder holder, ItemDataObject item) {

		// The item's data must be a MallInfo; a rebate of "10%" shows as "最高返10%".
		MallInfo mallInfo = (MallInfo) item.getData();
		((MallDetailHolder) holder).fanli.setText("最高返" + mallInfo.getFanli());
		((MallDetailHolder) holder).itemPicView.setVisibility(View.VISIBLE);
		setImageDrawableMall(mallInfo.getPic(), ((MallDetailHolder) holder).itemPicView);
	}

	@Override
	protected ViewHolder view2Holder(View view) {
		MallDetailHolder itemViewHolder = new MallDetailHolder();		
		itemViewHolder.itemPicView = (TagConnerRoundImageView) view.findViewById(R.id.item_pic);
		itemViewHolder.fanli = (TextView) view.findViewById(R.id.fanli);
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

	public void addItemLast(List<ItemDataObject> datas) {
		this.mData.addAll(datas);
	}

	public void addItemTop(List<ItemDataObject> datas) {
		// Going backwards keeps the batch's order at the head: [a, b] added before [x] gives [a,
		// b, x].
		for (int i = datas.size() - 1; i >= 0; i--) {
			this.mData.addFirst(datas.get(i));
		}
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		return super.getView(position, convertView, parent);
	}

}
