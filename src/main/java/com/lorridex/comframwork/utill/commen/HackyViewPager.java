/*
 * ViewPager that returns false from onInterceptTouchEvent when the superclass throws
 * IllegalArgumentException, so the gesture is left to the child view and the app does not crash.
 */
package com.lorridex.comframwork.utill.commen;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 缩放图片时多点触控会让 ViewPager 抛出 IllegalArgumentException，这里吞掉
 */
public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false means the pager does not take this event, and the child, such as a
            // zoomable image, keeps receiving it.
            return false;
        }
    }
}
