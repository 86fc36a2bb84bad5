package com.solratix.framework.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 应用信息工具
 */
public class CommonUtil {

    /** 应用名称 */
    public static String getAppKey(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String getCurVersion(Context context) {
        return DeviceUtil.getCurVersion(context);
    }

    public static int getCurVersionCode(Context context) {
        return DeviceUtil.getCurVersionCode(context);
    }

    /** "WIFI" 或 "3G"（与 DeviceUtil 相同，按网络类型判断） */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isAvailable() && info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "3G";
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static boolean checkPermissions(Context context, String permission) {
        return DeviceUtil.checkPermissions(context, permission);
    }
}
