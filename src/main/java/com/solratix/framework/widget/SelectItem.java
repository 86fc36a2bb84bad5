package com.solratix.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 选择行：左边名称（android:text），右边当前值（setValue），整行可点
 */
public class SelectItem extends LinearLayout {
    private final TextView nameTv;
    private final TextView valueTv;

    public SelectItem(Context context) {
        this(context, null);
    }

    public SelectItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence name = a.getText(0);
        a.recycle();
        nameTv = new TextView(context);
        nameTv.setText(name);
        nameTv.setTextColor(Color.BLACK);
        addView(nameTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        valueTv = new TextView(context);
        valueTv.setTextColor(Color.GRAY);
        addView(valueTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setName(String name) {
        nameTv.setText(name);
    }

    public void setValue(String value) {
        valueTv.setText(value);
    }

    public String getValue() {
        return valueTv.getText().toString();
    }
}
