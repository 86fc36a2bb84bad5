/*
 * Adds no behavior of its own: both constructors pass straight through to the framework
 * CircleImageView, so this type only gives that widget a name in this package.
 */
package com.lorridex.comframwork.utill.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像（与 framework 的 CircleImageView 相同）
 */
public class CircleImageView extends com.solratix.framework.widget.CircleImageView {
    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
