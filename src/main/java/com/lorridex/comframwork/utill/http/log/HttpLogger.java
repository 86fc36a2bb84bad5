/*
 * Logs network messages at error level under a single tag; String.valueOf turns a null message
 * into "null" instead of failing.
 */
package com.lorridex.comframwork.utill.http.log;

import android.util.Log;

/**
 * 网络日志
 */
public class HttpLogger {
    public static final String TAG = "HttpCommon";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
