/*
 * Checks the order adapter's two insertion paths and the row it draws, and which title the tab
 * adapter gives for a position beyond its category count. Each order is an ItemGenDanInfo wrapped
 * in an ItemDataObject, the same shape that getItem hands back and that the helpers here unwrap.
 */
package com.lanlenor.ssz.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanlenor.ssz.AppTestBase;
import com.lanlenor.ssz.R;
import com.lanlenor.ssz.model.ItemDataObject;
import com.lanlenor.ssz.model.ItemGenDanInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;

public class AdaptersTest extends AppTestBase {

	/**
	 * Builds one entry per order number, all with the same title, price, date, status and picture.
	 * That leaves only the ord field to tell the entries apart in the ordering test.
	 */
	private static List<ItemDataObject> orders(String... ords) {
		List<ItemDataObject> list = new ArrayList<ItemDataObject>();
		for (String ord : ords) {
			ItemGenDanInfo info = new ItemGenDanInfo();
			info.setOrd(ord);
			info.setTitle("保温杯");
			info.setPay_price("39.90");
			info.setTrade_date("2026-12-16 10:00:00");
			info.setStatus("已结算");
			info.setPic("http://m.shop.example/img/order_blue.png");
			ItemDataObject item = new ItemDataObject();
			item.setData(info);
			list.add(item);
		}
		return list;
	}

	/**
	 * Unwraps the adapter's item at the position back to its order number, casting through the
	 * same two wrapper types that orders() builds.
	 */
	private static String ord(GenDanAdapter adapter, int position) {
		return ((ItemGenDanInfo) ((ItemDataObject) adapter.getItem(position)).getData()).getOrd();
	}

	@Test
	public void addItemTopKeepsTheBatchsOrderAheadAndAddItemLastAppends() {
		GenDanAdapter adapter = new GenDanAdapter(context(), 1);
		// Two top insertions in a row: the later batch a, b must end up ahead of c yet keep its
		// own order. The expected a, b, c, d rules out pushing each item to the front one at a
		// time, which would give b, a, c.
		adapter.addItemTop(orders("c"));
		adapter.addItemTop(orders("a", "b"));
		adapter.addItemLast(orders("d"));
		List<String> ords = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			ords.add(ord(adapter, i));
		}
		assertEquals(Arrays.asList("a", "b", "c", "d"), ords);
	}

	@Test
	public void aGenDanRowShowsTheOrder() {
		GenDanAdapter adapter = new GenDanAdapter(context(), 1);
		adapter.addItemLast(orders("2024061512345678"));
		// Passing null as the recycled view asks the adapter for a new row for position 0.
		View row = adapter.getView(0, null, new FrameLayout(context()));
		// The expected texts show the adapter adds the currency sign ahead of pay_price and a
		// label prefix ahead of ord and trade_date. The status is shown as stored.
		assertEquals("¥39.90", ((TextView) row.findViewById(R.id.item_price)).getText().toString());
		assertEquals("订单号： 2024061512345678", ((TextView) row.findViewById(R.id.item_ord)).getText().toString());
		assertEquals("下单时间： 2026-12-16 10:00:00", ((TextView) row.findViewById(R.id.item_date)).getText().toString());
		assertEquals("已结算", ((TextView) row.findViewById(R.id.item_status)).getText().toString());
	}

	@Test
	public void tabTitlesWrapByTheNumberOfCategories() {
		LinkedHashMap<String, String> categories = new LinkedHashMap<String, String>();
		categories.put("1", "综合商城");
		categories.put("2", "服饰鞋包");
		categories.put("3", "数码家电");
		// With three categories, tab 4 wraps to 4 mod 3 = 1, which is the second entry in
		// insertion order. A LinkedHashMap keeps that order fixed.
		TabTopAdapter adapter = new TabTopAdapter(null, context(), categories);
		assertEquals("服饰鞋包", ((TextView) adapter.getViewForTab(4, null, new FrameLayout(context()))).getText().toString());
	}
}
