/*
 * Pager adapter that serves a caller-supplied fragment list by position. The two-argument
 * constructor keeps the default two titles, and the three-argument one replaces them. getPageTitle
 * indexes titles with the same position as getItem, so titles needs at least as many entries as
 * the list.
 */
package com.lorridex.meifa.personal.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 个人中心的分页(投稿、收藏); 我的订单传入自己的标题
 */
public class MyAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> list;
    private String[] titles = {"投稿", "收藏"};

    public MyAdapter(FragmentManager fm, ArrayList<Fragment> list) {
        super(fm);
        this.list = list;
    }

    public MyAdapter(FragmentManager fm, ArrayList<Fragment> list, String[] titles) {
        this(fm, list);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's fragment instance as is; no new fragment is created per call.
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
