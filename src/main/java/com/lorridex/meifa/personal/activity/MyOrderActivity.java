/*
 * Order screen with one tab per order status. initView builds an OrderCommonFragment for each code
 * in TYPES, and the adapter labels each page from TITLES at the same index.
 */
package com.lorridex.meifa.personal.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.lorridex.meifa.R;
import com.lorridex.meifa.personal.adapter.MyAdapter;
import com.lorridex.meifa.personal.fragment.OrderCommonFragment;
import com.solratix.framework.base.BaseFragmentActivity;

import java.util.ArrayList;

/**
 * 我的订单: one OrderCommonFragment page per order status ("" = all)
 */
public class MyOrderActivity extends BaseFragmentActivity {
    public static final String[] TITLES = {"全部", "待付款", "待发货", "待收货", "已完成", "已取消"};
    /**
     * Index-matched to TITLES: position 1 pairs "待付款" with code "1", and the last position pairs
     * "已取消" with "0". Both arrays must keep the same length and order.
     */
    public static final String[] TYPES = {"", "1", "2", "3", "4", "0"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order, "我的订单");
        initView();
        initListener();
    }

    @Override
    protected void initView() {
        ArrayList<Fragment> list = new ArrayList<>();
        for (String type : TYPES) {
            list.add(OrderCommonFragment.getInstance(type));
        }
        ViewPager pager = (ViewPager) findViewById(R.id.vp_order);
        pager.setAdapter(new MyAdapter(getSupportFragmentManager(), list, TITLES));
        // A limit equal to the page count keeps every order page retained while tabs are switched.
        pager.setOffscreenPageLimit(TYPES.length);
        ((TabLayout) findViewById(R.id.tab_order)).setupWithViewPager(pager);
    }

    @Override
    protected void initListener() {
    }
}
