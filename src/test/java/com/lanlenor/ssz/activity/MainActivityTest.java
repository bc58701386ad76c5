/*
 * Checks the main screen in four cases. It shows four category tabs with the first one selected
 * and its malls loaded, and a tab click moves the pager. The menu buttons open the shake index and
 * my screens. A TAEurl extra reaches the trade SDK's item service, and a to extra naming the my
 * screen opens that screen at start.
 */
package com.lanlenor.ssz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.ItemService;
import com.lanlenor.ssz.AppTestBase;
import com.lanlenor.ssz.R;
import com.lanlenor.ssz.fragment.TabFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {

	@Test
	public void showsTheCategoryTabsAndTheFirstCategorysMalls() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ViewGroup tabs = (ViewGroup) main.findViewById(R.id.moretab_indicator);
		assertEquals(4, tabs.getChildCount());
		assertEquals("综合商城", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertTrue(tabs.getChildAt(0).isSelected());

		// The tag follows the form FragmentPagerAdapter gives its fragments, built from the pager
		// id and position 0, so the first tab's fragment can be fetched without any handle from
		// the activity.
		final TabFragment first = (TabFragment) main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.moretab_viewPager + ":0");
		// Polls instead of asserting at once, because the adapter fills only after the background
		// answer reaches the main looper.
		waitFor(() -> first.mallDetailAdapter.getCount() == 30);

		// Clicking the third tab must both move the pager and mark that tab as selected.
		tabs.getChildAt(2).performClick();
		assertEquals(2, ((ViewPager) main.findViewById(R.id.moretab_viewPager)).getCurrentItem());
		assertTrue(tabs.getChildAt(2).isSelected());
	}

	@Test
	public void menuOpensTheShakeIndexAndMy() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		main.findViewById(R.id.menu_fanli_btn).performClick();
		assertEquals(ShakeIndexActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.menu_my_btn).performClick();
		assertEquals(MyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aTaeUrlIsShownThroughTheTradeSdk() {
		Intent intent = new Intent(context(), MainActivity.class).putExtra("TAEurl", "http://www.taobao.com")
				.putExtra("TAEurltitle", "淘宝");
		Robolectric.buildActivity(MainActivity.class, intent).setup();
		// The activity's result is checked through the url and title fields of the item service
		// that it shows pages with.
		ItemService itemService = AlibabaSDK.getService(ItemService.class);
		assertEquals("http://www.taobao.com", itemService.url);
		assertEquals("淘宝", itemService.title);
	}

	@Test
	public void toMyOpensMy() {
		// The to extra holds the resource id of the my screen's name, and setup alone is enough
		// for main to start MyActivity.
		Intent intent = new Intent(context(), MainActivity.class).putExtra("to", R.string.activity_name_of_my);
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		assertEquals(MyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
