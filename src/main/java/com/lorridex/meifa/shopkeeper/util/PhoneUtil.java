/*
 * Returns the screen width in pixels, read from the context's display metrics.
 */
package com.lorridex.meifa.shopkeeper.util;

import android.content.Context;

/**
 * 手机屏幕工具
 */
public class PhoneUtil {

    public static int getPhoneScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
