/*
 * Checks that an order reported through GenDanUtil reaches the backend and then shows first in the
 * order list, ahead of the user's other orders.
 */
package com.lanlenor.ssz.activity;

import static org.junit.Assert.assertEquals;

import com.lanlenor.ssz.AppTestBase;
import com.lanlenor.ssz.R;
import com.lanlenor.ssz.backend.Backend;
import com.lanlenor.ssz.model.ItemDataObject;
import com.lanlenor.ssz.model.ItemGenDanInfo;
import com.lanlenor.ssz.util.GenDanUtil;
import com.lanlenor.ssz.widget.pinterest.PinterestListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GenDanActivityTest extends AppTestBase {

	@Test
	public void aReportedOrderIsListedFirstAmongTheUsersOrders() {
		logIn();
		new GenDanUtil(3001L, "保温杯", "http://m.shop.example/img/order_blue.png", "555");
		// Building GenDanUtil is enough to send the report. The test waits until Backend.hits
		// counts one gendan request before opening the screen, so the list already includes the
		// order.
		waitFor(() -> Backend.hits("gendan") == 1);

		GenDanActivity activity = Robolectric.setupActivity(GenDanActivity.class);
		PinterestListView list = (PinterestListView) activity.findViewById(R.id.gendan_items);
		waitFor(() -> list.getAdapter().getCount() == 2 + 3);
		// getItemAtPosition indexes the wrapped adapter's items, so position 0 is the first order
		// and not the first row.
		ItemGenDanInfo first = (ItemGenDanInfo) ((ItemDataObject) list.getItemAtPosition(0)).getData();
		assertEquals("3001", first.getOrd());
		assertEquals("保温杯", first.getTitle());
		assertEquals("跟踪中", first.getStatus());
	}
}
