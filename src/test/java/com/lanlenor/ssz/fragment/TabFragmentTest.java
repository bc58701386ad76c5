/*
 * Runs MainActivity and drives the mall list on its first tab. It covers paging with load-more and
 * pull-to-refresh, the offline path, and what a tap on a mall does when logged out and when logged
 * in. Each test starts once the first page of 30 malls has loaded. List changes are awaited with
 * waitFor because the requests answer on background threads.
 */
package com.lanlenor.ssz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lanlenor.ssz.AppTestBase;
import com.lanlenor.ssz.R;
import com.lanlenor.ssz.activity.MainActivity;
import com.lanlenor.ssz.activity.UserLogTypeActivity;
import com.lanlenor.ssz.activity.WebViewActivity;
import com.lanlenor.ssz.backend.Backend;
import com.lanlenor.ssz.model.MallInfo;
import com.lanlenor.ssz.model.ItemDataObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class TabFragmentTest extends AppTestBase {
	private MainActivity main;
	private TabFragment tab;

	@Before
	public void openMain() {
		main = Robolectric.setupActivity(MainActivity.class);
		// The tag follows the android:switcher:<pager id>:<position> form that
		// FragmentPagerAdapter gives its page fragments. Here it selects position 0.
		tab = (TabFragment) main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.moretab_viewPager + ":0");
		waitFor(() -> tab.mallDetailAdapter.getCount() == 30);
	}

	/**
	 * Sends a down, a move and an up at x 100, 100 ms apart, going from y = from to y = to. The
	 * tests use a pull from 10 to 600 to trigger a refresh.
	 */
	private void pull(float from, float to) {
		long now = SystemClock.uptimeMillis();
		tab.multiColumnPullToRefreshListView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, from, 0));
		tab.multiColumnPullToRefreshListView.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, to, 0));
		tab.multiColumnPullToRefreshListView.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 100, to, 0));
	}

	private String url(int position) {
		return ((MallInfo) ((ItemDataObject) tab.mallDetailAdapter.getItem(position)).getData()).getUrl();
	}

	/**
	 * The list shows two malls per row, so a mall sits in row position / 2, column position % 2.
	 * The child index skips one child ahead of the rows and subtracts the first visible position.
	 * Example: mall 1 with nothing scrolled is child 1 + 0 - 0 = 1, column 1.
	 */
	private void tapMall(int position) {
		ViewGroup row = (ViewGroup) tab.multiColumnPullToRefreshListView.getChildAt(
				1 + position / 2 - tab.multiColumnPullToRefreshListView.getFirstVisiblePosition());
		row.getChildAt(position % 2).performClick();
	}

	@Test
	public void loadMoreAppendsTheNextPageAndPullToRefreshGoesBackToTheFirst() {
		// The next page appends 5 more malls to the 30, so index 30 holds the mall with id 31.
		tab.onLoadMore();
		waitFor(() -> tab.mallDetailAdapter.getCount() == 35);
		assertEquals("http://m.shop.example/h5/mall.html?id=31", url(30));

		// A refresh goes back to page 1 and replaces the 35 entries with the first 30.
		pull(10, 600);
		waitFor(() -> tab.mallDetailAdapter.getCount() == 30);
		assertEquals("http://m.shop.example/h5/mall.html?id=1", url(0));
	}

	@Test
	public void offlineItToastsAsksNothingAndLetsTheListTryAgain() {
		ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		// Remembers the malls request count so the test can show that the offline attempts sent
		// nothing.
		int asked = Backend.hits("malls");
		View footer = tab.multiColumnPullToRefreshListView.findViewById(R.id.view_more_content);
		pull(10, 600);
		// Both a refresh and a footer load-more are tried while offline.
		footer.performClick();
		assertEquals("亲，你的网络不给力哟", toast());
		assertEquals(asked, Backend.hits("malls"));

		// With the saved network info restored, a footer click loads the next page. This shows the
		// failed offline attempt did not leave the footer unusable.
		shadowOf(cm).setActiveNetworkInfo(online);
		footer.performClick();
		waitFor(() -> tab.mallDetailAdapter.getCount() == 35);
		assertEquals("http://m.shop.example/h5/mall.html?id=31", url(30));
		pull(10, 600);
		waitFor(() -> tab.mallDetailAdapter.getCount() == 30);
	}

	@Test
	public void aTapLoggedOutOffersLoginOrNoRebate() {
		tapMall(0);
		assertEquals("亲, 请先登录哦~", dialogMessage());
		// On the login prompt it is the negative button that opens the login type screen.
		clickDialog(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(UserLogTypeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aTapLoggedInRemindsUntilNotAgainThenOpensTheMallWithCookies() {
		logIn();
		tapMall(1);
		// The reminder's positive button opens the mall in WebViewActivity, with web_cookie 1 so
		// the login cookies are set.
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		Intent web = shadowOf(main).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
		assertEquals("百汇商城-最高返5%", web.getStringExtra("index_title"));
		assertEquals("http://m.shop.example/h5/mall.html?id=2", web.getStringExtra("index_url"));
		assertEquals(1, web.getIntExtra("web_cookie", 0));

		// A second tap must not raise a new reminder. The latest dialog stays the same object, and
		// the mall opens straight away, exactly once.
		AlertDialog reminder = dialog();
		tapMall(1);
		assertEquals(reminder, dialog());
		assertEquals(WebViewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(main).getNextStartedActivity());
	}
}
