/*
 * Small working replacement for the tab-indicator library's IndicatorViewPager (a UI library no
 * registry serves): the adapter's tab views fill the strip, a tap on a tab shows its page, the
 * current page's tab is selected, and the pager shows the adapter's fragments.
 */
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * This stub builds the tabs only once, in setAdapter, and always passes a null convertView, so
 * tabs added to the adapter later never appear, unlike the library, whose adapter can refresh its
 * tabs.
 */
public class IndicatorViewPager {
	private final ViewGroup indicator;
	private final ViewPager viewPager;

	public IndicatorViewPager(ViewGroup indicator, ViewPager viewPager) {
		this.indicator = indicator;
		this.viewPager = viewPager;
	}

	public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
		indicator.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			View tab = adapter.getViewForTab(i, null, indicator);
			tab.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			indicator.addView(tab);
		}
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			public void onPageSelected(int position) {
				select(position);
			}
		});
		viewPager.setAdapter(adapter.pagerAdapter);
		select(viewPager.getCurrentItem());
	}

	private void select(int position) {
		for (int i = 0; i < indicator.getChildCount(); i++) {
			indicator.getChildAt(i).setSelected(i == position);
		}
	}

	public static abstract class IndicatorFragmentPagerAdapter {
		private final FragmentPagerAdapter pagerAdapter;

		public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
			pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
				public int getCount() {
					return IndicatorFragmentPagerAdapter.this.getCount();
				}

				public Fragment getItem(int position) {
					return getFragmentForPage(position);
				}

				public int getItemPosition(Object object) {
					return IndicatorFragmentPagerAdapter.this.getItemPosition(object);
				}
			};
		}

		public abstract int getCount();

		public abstract View getViewForTab(int position, View convertView, ViewGroup container);

		public abstract Fragment getFragmentForPage(int position);

		public int getItemPosition(Object object) {
			return PagerAdapter.POSITION_UNCHANGED;
		}
	}
}
