package com.lanlenor.ssz.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.lanlenor.ssz.model.ItemDataObject;
import com.lanlenor.ssz.util.VolleySingleton;

import java.util.LinkedList;

/**
 * Base of the waterfall adapters: each row's layout comes from mapData2Id, its holder from
 * view2Holder once per inflated row, and bindView fills it. The list shows the items in
 * columnCount columns.
 */
public abstract class DynamicBaseAdapter extends BaseAdapter {
	protected LinkedList<ItemDataObject> mData = new LinkedList<ItemDataObject>();
	private final LayoutInflater inflater;
	private final int columnCount;

	public DynamicBaseAdapter(Context context, int columnCount) {
		this.inflater = LayoutInflater.from(context);
		this.columnCount = columnCount;
	}

	protected abstract int mapData2Id(ItemDataObject item);

	protected abstract void bindView(ViewHolder holder, ItemDataObject item);

	protected abstract ViewHolder view2Holder(View view);

	public int getColumnCount() {
		return columnCount;
	}

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public Object getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemDataObject item = mData.get(position);
		if (convertView == null) {
			convertView = inflater.inflate(mapData2Id(item), parent, false);
			convertView.setTag(view2Holder(convertView));
		}
		bindView((ViewHolder) convertView.getTag(), item);
		return convertView;
	}

	/**
	 * Loads the picture at url into the view in the background.
	 */
	protected void setImageDrawable(final String url, final ImageView imageView) {
		imageView.setTag(url);
		imageView.setImageDrawable(null);
		ImageRequest request = new ImageRequest(url, new Response.Listener<Bitmap>() {
			@Override
			public void onResponse(Bitmap bitmap) {
				// A recycled row may show another picture by now.
				if (url.equals(imageView.getTag())) {
					imageView.setImageBitmap(bitmap);
				}
			}
		}, 0, 0, Bitmap.Config.ARGB_8888, null);
		VolleySingleton.getInstance().getRequestQueue().add(request);
	}

	protected void setImageDrawableMall(String url, ImageView imageView) {
		setImageDrawable(url, imageView);
	}
}
