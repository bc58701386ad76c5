/*
 * Wraps a DynamicBaseAdapter of single items in an inner adapter of rows, so the ListView shows
 * one horizontal line per row with as many cells as the adapter's column count. Each cell is the
 * wrapped adapter's item view and reports clicks through the inherited listener with the item's
 * own position. Changes in the wrapped adapter are forwarded so the rows refresh, and
 * getItemAtPosition answers with wrapped items rather than rows.
 */
package com.lanlenor.ssz.widget.pinterest;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.lanlenor.ssz.adapter.DynamicBaseAdapter;

/**
 * Shows the adapter's items in rows of the adapter's column count.
 */
public class PinterestListView extends PinterestAdapterView<ListAdapter> {
	private DynamicBaseAdapter adapter;

	public PinterestListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(final DynamicBaseAdapter adapter) {
		this.adapter = adapter;
		// Read only once here, so a later change in the column count takes another setAdapter
		// call.
		final int columns = adapter.getColumnCount();
		final BaseAdapter rows = new BaseAdapter() {
			@Override
			public int getCount() {
				// Rounds up: 7 items in 3 columns give (7 + 2) / 3 = 3 rows, and the last row
				// holds one item.
				return (adapter.getCount() + columns - 1) / columns;
			}

			@Override
			public Object getItem(int row) {
				return row;
			}

			@Override
			public long getItemId(int row) {
				return row;
			}

			@Override
			public View getView(int row, View convertView, ViewGroup parent) {
				// A new line and new cells are built on every call and convertView is ignored, so
				// no view is reused between rows.
				LinearLayout line = new LinearLayout(getContext());
				for (int column = 0; column < columns; column++) {
					// Row 2 in 3 columns covers positions 6, 7 and 8.
					final int position = row * columns + column;
					// An empty View fills each slot past the last item, so the cells of a short
					// last row keep the same width as those in full rows.
					View cell = new View(getContext());
					if (position < adapter.getCount()) {
						cell = adapter.getView(position, null, line);
						cell.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if (mOnItemClickListener != null) {
									mOnItemClickListener.onItemClick(PinterestListView.this, v, position,
											adapter.getItemId(position));
								}
							}
						});
					}
					// Width 0 with weight 1 splits the line evenly among all columns.
					line.addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
				}
				return line;
			}
		};
		// Without this observer the rows adapter would not see items added to the wrapped adapter.
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				rows.notifyDataSetChanged();
			}
		});
		super.setAdapter(rows);
	}

	@Override
	public Object getItemAtPosition(int position) {
		// Takes an item position in the wrapped adapter, the same kind of position the click
		// listener passes, rather than a row of the list.
		return adapter.getItem(position);
	}
}
