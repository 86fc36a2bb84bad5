/*
 * Serves pages to a ViewPager from a list of fragments supplied by the caller, using each page
 * position directly as the list index.
 */
package com.lorridex.meifa.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 首页各版块的 ViewPager 适配器
 */
public class MyFragmentAdpter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public MyFragmentAdpter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The caller's list is stored as the same object, so later changes show through; getCount
        // and getItem both read it.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
