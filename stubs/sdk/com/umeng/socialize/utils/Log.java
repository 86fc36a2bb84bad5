// Stand-in for the Umeng Social SDK 6.x: its log helper.
package com.umeng.socialize.utils;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
