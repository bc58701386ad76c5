/*
 * Builds top tabs and their pages from an ordered map of numeric id strings to titles. The
 * constructor copies the entries into two parallel lists in map order. getViewForTab puts the
 * title at a position into a tab view, and getFragmentForPage creates a fresh TabFragment carrying
 * that position's id and title.
 */
package com.lanlenor.ssz.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.lanlenor.ssz.R;
import com.lanlenor.ssz.fragment.TabFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Map;

public class TabTopAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    private int size;
    private Context context;
    private LayoutInflater mInflater;
    private LinkedHashMap<String,String> mData;
    private Fragment currentFragment;
    private ArrayList<String> mallTitle;
    private ArrayList<Integer> mallCid;

    public TabTopAdapter(FragmentManager fragmentManager, Context context,LinkedHashMap<String,String> mData) {
        super(fragmentManager);
        this.context = context;
        this.mData=mData;
        mallTitle=new ArrayList<String>();
        mallCid=new ArrayList<Integer>();
        // With a map of {"12":"A","7":"B"}, mallCid becomes [12, 7] and mallTitle becomes ["A",
        // "B"]. A key that is not an integer throws NumberFormatException here.
        for (ListIterator<Map.Entry<String,String>> i = new ArrayList<Map.Entry<String,String>>(mData.entrySet()).listIterator(0); i.hasNext();) {
            Map.Entry<String,String> entry = i.next();
            mallCid.add(Integer.parseInt(entry.getKey()));
            mallTitle.add(entry.getValue());
        }
    }


    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public View getViewForTab(final int position, View convertView, ViewGroup container) {
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if ( convertView == null ) {
            convertView = mInflater.inflate(R.layout.tab_top, container, false);
        }
        // The root of tab_top must itself be a TextView, or this cast fails.
        TextView textView = (TextView) convertView;
        // The modulo keeps the index inside the list: with 3 titles, position 4 reads index 1.
        textView.setText(mallTitle.get(position % mData.size()));
        textView.setPadding(20,0,20,0);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        TabFragment tabFragment = new TabFragment();
        Bundle bundle=new Bundle();
        bundle.putInt("intent_int_index", mallCid.get(position));
        bundle.putString("title", mallTitle.get(position));
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed, so pages are rebuilt whenever
        // the data set changes.
        return PagerAdapter.POSITION_NONE;
    }
}
