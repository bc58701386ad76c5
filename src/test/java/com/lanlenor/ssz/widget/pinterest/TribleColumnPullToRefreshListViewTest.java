/*
 * Checks that a footer click on the three-column list fires onLoadMore once, ignores further
 * clicks while that load is open, and fires again only after stopLoadMore.
 */
package com.lanlenor.ssz.widget.pinterest;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.View.MeasureSpec;

import com.lanlenor.ssz.AppTestBase;
import com.lanlenor.ssz.R;
import com.lanlenor.ssz.adapter.MallDetailAdapter;

import org.junit.Test;

public class TribleColumnPullToRefreshListViewTest extends AppTestBase {
	private int loads;

	@Test
	public void loadMoreFiresOnceUntilStopped() {
		TribleColumnPullToRefreshListView list = new TribleColumnPullToRefreshListView(context(), null);
		list.setPullLoadEnable(true);
		list.setXListViewListener(new TribleColumnPullToRefreshListView.IPinterestListViewListener() {
			public void onRefresh() {
			}

			public void onLoadMore() {
				loads++;
			}
		});
		list.setAdapter(new MallDetailAdapter(context(), 2));
		// Measuring and laying out at 480 by 800 gives the list a size, so the footer is laid out
		// before it is clicked.
		list.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 800);
		View footer = list.findViewById(R.id.view_more_content);

		footer.performClick();
		// This second click comes while the first load is still open, so it must not fire another
		// load.
		footer.performClick();
		assertEquals(1, loads);
		list.stopLoadMore();
		footer.performClick();
		assertEquals(2, loads);
	}
}
