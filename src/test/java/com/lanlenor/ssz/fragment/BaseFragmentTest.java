/*
 * Exercises the fragment's item-detail and web-page helpers against the item service and the local
 * backend. A bare BaseFragment is attached to MainActivity. The item service is fetched up front;
 * because getService hands back one cached instance per type, this is the same object the fragment
 * uses, and its itemId is cleared first. Tests then read what the service was last asked to show,
 * the latest toast and the backend's hit counts per act. For a paid item they also read the order
 * list fetched back through GenDanGetUtil.
 */
package com.lanlenor.ssz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.ItemService;
import com.lanlenor.ssz.AppTestBase;
import com.lanlenor.ssz.activity.MainActivity;
import com.lanlenor.ssz.backend.Backend;
import com.lanlenor.ssz.model.ItemDataObject;
import com.lanlenor.ssz.model.ItemGenDanInfo;
import com.lanlenor.ssz.model.ItemInfoDO;
import com.lanlenor.ssz.util.GenDanGetUtil;
import com.lanlenor.ssz.util.SharedPreferencesUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BaseFragmentTest extends AppTestBase {
	private BaseFragment fragment;
	private ItemService itemService;
	private List<ItemDataObject> orders;

	@Before
	public void attach() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		fragment = new BaseFragment();
		// commit only queues the transaction. Idling the main looper runs it, so the fragment is
		// attached before any test calls it.
		main.getSupportFragmentManager().beginTransaction().add(fragment, "base").commit();
		shadowOf(Looper.getMainLooper()).idle();
		itemService = AlibabaSDK.getService(ItemService.class);
		// Cleared so a test can tell that the service was not asked to show anything, as the
		// offline test checks.
		itemService.itemId = null;
	}

	@After
	public void noListener() {
		// The listener is static, so it is reset after each test to keep one test's callback from
		// receiving another test's results.
		GenDanGetUtil.listener = null;
	}

	/**
	 * Builds an item with a fixed title, item id 555 and picture. Only pid and mall vary; they
	 * decide the taoke pid and the type the service receives.
	 */
	private static ItemInfoDO item(String pid, int mall) {
		ItemInfoDO item = new ItemInfoDO();
		item.setTitle("保温杯");
		item.setTbItemId("555");
		item.setPicUrl("http://m.shop.example/img/order_blue.png");
		item.setPid(pid);
		item.setMall(mall);
		return item;
	}

	@Test
	public void aPaidItemIsTrackedAmongTheUsersOrders() {
		logIn();
		// The next page shown answers paid with two orders, so the fragment takes its success path
		// instead of the unpaid failure.
		itemService.payNext(Arrays.asList(4001L, 4002L));
		fragment.baseInitICitemDetail(item("mm_1_2_3", 2), context());

		assertEquals("555", itemService.itemId);
		assertEquals("1001", itemService.taokeParams.unionId);
		assertEquals("mm_1_2_3", itemService.taokeParams.pid);
		assertEquals(2, itemService.type);
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
		// Expects one maidian request and one gendan request per paid order, two here. These
		// requests finish in the background, so the test polls for the counts.
		waitFor(() -> Backend.hits("maidian") == 1 && Backend.hits("gendan") == 2);

		GenDanGetUtil.listener = (page, loaded) -> orders = loaded;
		// Constructing the util starts the fetch by itself. The listener set just before receives
		// the loaded orders.
		new GenDanGetUtil(1, 10);
		waitFor(() -> orders != null);
		// Compared as sets because the row order depends on which of the two gendan requests
		// reached the backend first.
		assertEquals(new HashSet<String>(Arrays.asList("4001", "4002")), new HashSet<String>(Arrays.asList(
				((ItemGenDanInfo) orders.get(0).getData()).getOrd(), ((ItemGenDanInfo) orders.get(1).getData()).getOrd())));
	}

	@Test
	public void unpaidLoggedOutTheItemOpensWithoutUnionIdAndMallOne() {
		// Not logged in and with a null pid, both taoke fields stay null, and mall 0 reaches the
		// service as type 1.
		fragment.baseInitICitemDetail(item(null, 0), context());
		assertEquals("555", itemService.itemId);
		assertNull(itemService.taokeParams.unionId);
		assertNull(itemService.taokeParams.pid);
		assertEquals(1, itemService.type);
		assertNull(ShadowToast.getLatestToast());
		waitFor(() -> Backend.hits("maidian") == 1);
	}

	@Test
	public void theUidAloneGivesTheUnionId() {
		// Only the uid is saved, with no login tokens. It alone fills unionId, as its string form.
		SharedPreferencesUtil.saveData(context(), "uid", 77);
		fragment.baseInitICitemDetail(item(null, 3), context());
		assertEquals("77", itemService.taokeParams.unionId);
		assertEquals(3, itemService.type);
		waitFor(() -> Backend.hits("maidian") == 1);
	}

	@Test
	public void offlineNothingIsSentOrShown() throws InterruptedException {
		// Clearing the active network makes the fragment see no connection.
		shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		fragment.baseInitICitemDetail(item(null, 1), context());
		assertEquals("亲，你的网络不给力哟", toast());
		assertNull(itemService.itemId);
		// Nothing can be polled for while the expected count stays 0, so the test sleeps to give
		// any stray background request time to arrive.
		Thread.sleep(200);
		assertEquals(0, Backend.hits("maidian"));
	}

	@Test
	public void anH5PageRemindsUntilNotAgainUnderTheCallersKey() {
		// The last argument is the preferences key for this reminder. The positive button both
		// opens the page and stores 1 under that key.
		fragment.BasedialogWeb("淘金币", "https://h5.m.taobao.com/tjb.html", "TJB", context());
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertEquals("https://h5.m.taobao.com/tjb.html", itemService.url);
		assertEquals("淘金币", itemService.title);
		assertEquals("1", SharedPreferencesUtil.getData(context(), "TJB", "0"));
	}
}
