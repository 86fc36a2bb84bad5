package com.lorridex.comframwork.utill.commen.photoview.gesture;

import android.view.MotionEvent;

/**
 * 手势检测接口
 *
 */
public interface GestureDetector {
    /**
     * 是否正在缩放
     *
     * @return 如果是true，正在缩放，否则false
     */
    boolean isScaling();

    /**
     * 为检测设置监听者
     *
     * @param listener 待设置监听者
     */
    void setOnGestureListener(OnGestureListener listener);

    /**
     * 触摸事件处理
     *
     * @param ev
     */
    boolean onTouchEvent(MotionEvent ev);
}
