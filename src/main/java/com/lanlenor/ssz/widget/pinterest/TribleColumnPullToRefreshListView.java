/*
 * Adds pull-to-refresh and load-more to the column list. A header text above the rows follows a
 * downward drag while the list is at its top. If the drag is released past 60 dp, it calls
 * onRefresh and stays shown until stopRefresh. A footer shows when pull loading is enabled;
 * tapping it, or coming to rest with the last position visible, calls onLoadMore. The loading flag
 * blocks further calls until stopLoadMore, and both callbacks go to the one listener set by
 * setXListViewListener.
 */
package com.lanlenor.ssz.widget.pinterest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.lanlenor.ssz.R;

/**
 * The column list with pull to refresh: pulling down at the top calls onRefresh; scrolling to the
 * end or tapping the footer calls onLoadMore, once until stopLoadMore.
 */
public class TribleColumnPullToRefreshListView extends PinterestListView implements AbsListView.OnScrollListener {

	public interface IPinterestListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private final TextView header;
	private final View footer;
	private IPinterestListViewListener listener;
	private boolean pullRefreshEnable;
	private boolean pullLoadEnable;
	private boolean refreshing;
	private boolean loading;
	private float downY;

	public TribleColumnPullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		View headerView = inflater.inflate(R.layout.pinterest_pull_to_refresh, this, false);
		header = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
		// Added as a header with no data that cannot be selected, so it takes list position 0 and
		// the first row follows it.
		addHeaderView(headerView, null, false);
		View footerView = inflater.inflate(R.layout.pinterest_loading_more, this, false);
		footer = footerView.findViewById(R.id.view_more_content);
		footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		// The footer becomes the last list position, which onScrollStateChanged uses to tell that
		// the end has been reached.
		addFooterView(footerView, null, false);
		// The list listens to its own scrolling; any other setOnScrollListener call would replace
		// this and stop the automatic load-more.
		setOnScrollListener(this);
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		pullLoadEnable = enable;
		// Only the inner content is hidden and the footer row stays in the list, so loadMore still
		// checks pullLoadEnable itself.
		footer.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setXListViewListener(IPinterestListViewListener listener) {
		this.listener = listener;
	}

	/**
	 * Ends a refresh started by a pull: the header is hidden and the next pull may start another
	 * refresh.
	 */
	public void stopRefresh() {
		refreshing = false;
		header.setVisibility(View.GONE);
	}

	public void stopLoadMore() {
		loading = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Computed before the switch, so on ACTION_DOWN it still uses the previous downY; only the
		// MOVE and UP cases rely on it.
		float pulled = ev.getY() - downY;
		// Position 0 is the header view, so this holds while the header row is at least partly on
		// screen.
		boolean atTop = getFirstVisiblePosition() == 0;
		// Converts 60 dp to pixels: at density 2.0 the threshold is 120 px.
		int distance = (int) (60 * getResources().getDisplayMetrics().density);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// At density 2.0, a pull of 80 px shows the first text; past 120 px the text switches
			// to the second.
			if (pullRefreshEnable && !refreshing && atTop && pulled > 0) {
				header.setText(pulled > distance ? "松开刷新" : "下拉刷新");
				header.setVisibility(View.VISIBLE);
			}
			break;
		case MotionEvent.ACTION_UP:
			// A refresh starts only with a listener set and only when the drag is released past
			// the threshold. The header then stays visible until stopRefresh.
			if (pullRefreshEnable && !refreshing && atTop && pulled > distance && listener != null) {
				refreshing = true;
				header.setText("正在刷新...");
				listener.onRefresh();
			} else if (!refreshing) {
				header.setVisibility(View.GONE);
			}
			break;
		}
		// Always hands the event on, so the list keeps scrolling while the header is shown.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and the footer, so the last position is the footer row;
		// coming to rest with it visible starts loading.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			loadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	private void loadMore() {
		// One call per load: the flag stays set until stopLoadMore, so scroll stops or footer taps
		// in between do nothing.
		if (pullLoadEnable && !loading && listener != null) {
			loading = true;
			listener.onLoadMore();
		}
	}
}
