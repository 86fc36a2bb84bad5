/*
 * Stores and reads string values in one private SharedPreferences file, which is looked up again
 * from the given Context on every call.
 */
package com.lorridex.comframwork.utill.sharedconfiger;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 简单的键值存储（SharedPreferences 文件 "shared_config"）
 */
public class SharedConfiger {
    private static final String NAME = "shared_config";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveString(Context context, String key, String value) {
        // commit writes synchronously and blocks until the value has been written to disk.
        prefs(context).edit().putString(key, value).commit();
    }

    /** 没有保存时返回 "" */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void removeKey(Context context, String key) {
        prefs(context).edit().remove(key).commit();
    }
}
