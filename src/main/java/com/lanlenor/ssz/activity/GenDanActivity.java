/*
 * Shows the user's tracked orders in a pull-to-refresh list, loading NUM orders per page through
 * GenDanGetUtil. Each load is a new GenDanGetUtil whose reply comes back through the static
 * GenDanGetUtil.listener, which this screen sets on create. Pull-down resets to page 1 and
 * rebuilds the adapter. Pull-up asks for the next page and appends it. Both spinners stop on every
 * reply, success or failure.
 */
package com.lanlenor.ssz.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.lanlenor.ssz.R;
import com.lanlenor.ssz.adapter.GenDanAdapter;
import com.lanlenor.ssz.model.ItemDataObject;
import com.lanlenor.ssz.util.GenDanGetUtil;
import com.lanlenor.ssz.widget.pinterest.TribleColumnPullToRefreshListView;

import java.util.List;

/**
 * 淘宝实时订单: the logged-in user's tracked orders, page by page.
 */
public class GenDanActivity extends BaseActivity implements
		TribleColumnPullToRefreshListView.IPinterestListViewListener, GenDanGetUtil.OnLoadedListener {
	private static final int NUM = 10;
	private int currentPage = 1;
	private GenDanAdapter genDanAdapter;
	private TribleColumnPullToRefreshListView gendanListView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_gendan_layout);
		gendanListView = (TribleColumnPullToRefreshListView) findViewById(R.id.gendan_items);
		gendanListView.setPullLoadEnable(true);
		gendanListView.setPullRefreshEnable(true);
		gendanListView.setXListViewListener(this);
		genDanAdapter = new GenDanAdapter(this, 1);
		gendanListView.setAdapter(genDanAdapter);
		findViewById(R.id.top_back_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		GenDanGetUtil.listener = this;
		new GenDanGetUtil(currentPage, NUM);
	}

	@Override
	protected void onDestroy() {
		// Cleared only when it still points at this screen, so a newer GenDanActivity that has
		// taken the listener keeps it.
		if (GenDanGetUtil.listener == this) {
			GenDanGetUtil.listener = null;
		}
		super.onDestroy();
	}

	@Override
	public void onRefresh() {
		currentPage = 1;
		new GenDanGetUtil(currentPage, NUM);
	}

	@Override
	public void onLoadMore() {
		currentPage = currentPage + 1;
		new GenDanGetUtil(currentPage, NUM);
	}

	@Override
	public void onLoaded(int page, List<ItemDataObject> orders) {
		gendanListView.stopRefresh();
		gendanListView.stopLoadMore();
		// null means the request failed or the backend status was not 0, and the list keeps what
		// it already showed.
		if (orders == null) {
			toast("获取订单失败");
		} else if (page == 1) {
			genDanAdapter = new GenDanAdapter(this, 1);
			genDanAdapter.addItemTop(orders);
			gendanListView.setAdapter(genDanAdapter);
		} else {
			genDanAdapter.addItemLast(orders);
			genDanAdapter.notifyDataSetChanged();
		}
	}
}
