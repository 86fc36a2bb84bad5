/*
 * Subclasses PtrClassicFrameLayout with just the two constructors, so it can be created from code
 * or inflated from XML, and adds no behaviour of its own.
 */
package com.lorridex.meifa.personal.util;

import android.content.Context;
import android.util.AttributeSet;

import com.chanven.lib.cptr.PtrClassicFrameLayout;

/**
 * 投稿/收藏列表的加载更多容器(下拉刷新由外层 SwipeRefreshLayout 完成)
 */
public class MyRefreshLayout extends PtrClassicFrameLayout {
    public MyRefreshLayout(Context context) {
        super(context);
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
