/*
 * Pages the order screens under tab titles. The page count and the titles come from the titles
 * array, and getItem returns the fragment at the same index of the list. FragmentPagerAdapter
 * keeps the fragments it has created in the manager and reuses them.
 */
package com.garmenex.project.adapter;

import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.HorizontalScrollView;

import java.util.List;

/**
 * 我的订单的适配器
 */

public class OrderManagerVpAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;

    private String[] mTitles;

    private Handler handler = new Handler();
    private TabLayout tlSelector;
    private HorizontalScrollView hScroll;

    public OrderManagerVpAdapter(List<Fragment> fragmentList, String[] titles, FragmentManager fm) {
        super(fm);
        this.fragmentList = fragmentList;
        this.mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The fragment list needs at least as many entries as there are titles, since getItem
        // indexes it with the same positions.
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
