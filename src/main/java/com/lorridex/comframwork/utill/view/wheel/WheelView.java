/*
 * Plain View subclass with only the two standard constructors; it draws nothing and handles no
 * input of its own.
 */
package com.lorridex.comframwork.utill.view.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 滚轮控件（应用未使用，仅供监听接口引用）
 */
public class WheelView extends View {
    public WheelView(Context context) {
        super(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
