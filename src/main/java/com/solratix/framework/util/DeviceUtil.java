/*
 * Reads device, network and app information from Android system services, including country,
 * identifiers, phone number, SDK level, screen height, connectivity, version, and package name.
 * Most getters start from "" or 0 and keep that value when a permission is missing or an exception
 * is caught. getDeviceIMEI chains three sources: the telephony device id, then the Wi-Fi MAC, then
 * a random id persisted through SharedPreferencesUtil. The methods are static and keep no state,
 * apart from TIME_ZONE and LANGUAGE, which are fixed at class load.
 */
package com.solratix.framework.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import java.util.Locale;
import java.util.TimeZone;

public class DeviceUtil {

	private static final String TAG = DeviceUtil.class.getName();

	/**
	 *  设备相关信息
	 */
	public static final String OS_NAME = "Android";
	/**
	 * Captured once when the class loads; a later change of system time zone or locale is not
	 * reflected.
	 */
	public static final String TIME_ZONE = TimeZone.getDefault().getDisplayName();
	public static final String LANGUAGE = Locale.getDefault().getLanguage();

	/**
	 * 获取能查询到的国家(仅显示服务商信息)
	 *
	 * @param context
	 * @return
	 */
	public static String getCountry(Context context) {
		// Any exception, including a missing telephony service, leaves the result as "".
		String country = "";
		try {
			TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (null != mTelephonyMgr) {
				country = mTelephonyMgr.getNetworkCountryIso();
			}

		} catch (Exception e) {

		}
		return country;
	}

	/**
	 * 根据imei获取设备ID
	 * 
	 * @param context
	 * @return
	 */
	public static String getDeviceIMEI(Context context) {
		// Falls back in order from device id to MAC address to a stored random id, so the result
		// is never empty.
		String imei = "";
		imei = getDeviceID(context);
		if (TextUtils.isEmpty(imei)) {
			imei = getMacAddress(context);
		}

		if (TextUtils.isEmpty(imei)) {
			SharedPreferencesUtil sspUtil = SharedPreferencesUtil.getInstance(context);
			String recordImei = sspUtil.getRecordImei();
			if (TextUtils.isEmpty(recordImei)) {
				// The random value falls in [1000000000, 9999999999], giving ten digits; for
				// example, random 0.5 gives 5499999999.5, which rounds to "DIMEI5500000000".
				String tempImei = "DIMEI" + Long.toString(Math.round(Math.random() * 8999999999L + 1000000000L));
				// Persisting under RECORD_IMEI makes later calls return the same id until the
				// preferences are cleared.
				sspUtil.setRecordImei(tempImei);
				return tempImei;
			} else {
				return recordImei;
			}
		}

		return imei;
	}

	public static String getDeviceID(Context context) {
		String deviceId = "";
		// 获取imei码需要android.permission.READ_PHONE_STATE权限
		if (CommonUtil.checkPermissions(context, "android.permission.READ_PHONE_STATE")) {
			// Depends on CommonUtil.checkPermissions rather than this class's own
			// checkPermissions.
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// getDeviceId can return null; that case is normalized to "" below.
			deviceId = tm.getDeviceId();
			if (null != deviceId) {
				Log.d(TAG, "getDeviceID--->" + deviceId);
			} else {
				deviceId = "";
				Log.e(TAG, "getDeviceID--->deviceId is null");
			}
		} else {
			Log.e(TAG, "getDeviceID--->android.permission.READ_PHONE_STATE");
		}
		return deviceId;
	}

	public static String getMacAddress(Context context) {
		String macAddress = "";
		// 需要android.permission.ACCESS_WIFI_STATE权限
		if (CommonUtil.checkPermissions(context, "android.permission.ACCESS_WIFI_STATE")) {
			// This check keeps the MAC fallback from running without ACCESS_WIFI_STATE; without it
			// the method returns "".
			WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wm.getConnectionInfo();
			if (wifiInfo != null) {
				macAddress = wifiInfo.getMacAddress();
				// Colons are stripped, so "a1:b2:c3:d4:e5:f6" becomes "a1b2c3d4e5f6".
				Log.d(TAG, "getMacAddress--->" + macAddress);
				// 6.0起无权限时返回固定的02:00:00:00:00:00，不能当作设备标识
				macAddress = null != macAddress && !"02:00:00:00:00:00".equals(macAddress) ? macAddress.replace(":", "") : "";
			} else {
				macAddress = "";
				Log.e(TAG, "getMacAddress--->wifiInfo is null");
			}
		} else {
			Log.e(TAG, "getMacAddress--->android.permission.ACCESS_WIFI_STATE");
		}
		return macAddress;
	}

	// 得到手机的手机号码 有的取到的是null 因为运营商没有写入
	public static String getPhoneNbr(Context context) {
		String phoneNbr = "";
		try {
			TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (null != mTelephonyMgr) {
				// getLine1Number can return null, so this method may return null instead of "".
				phoneNbr = mTelephonyMgr.getLine1Number();
			}
		} catch (Exception e) {

		}
		return phoneNbr;
	}

	public static String getIMSI(Context context) {
		String imsi = "";
		try {
			TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (null != mTelephonyMgr) {
				// getSubscriberId can return null, so the result may be null as well as "".
				imsi = mTelephonyMgr.getSubscriberId();
			}

		} catch (Exception e) {

		}
		return imsi;
	}

	public static int getSDKVersionNumber() {
		int sdkVersion;
		try {
			// Parses the legacy string form of the API level; an unparsable value yields 0.
			sdkVersion = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
			sdkVersion = 0;
		}
		return sdkVersion;
	}

	public static int getPhoneScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		// Reports the height in pixels of the default display, as given by its current metrics.
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}

	// 判断网络状态(true：连上网络，false：没有链接网络)
	public static boolean checkNetWorkStatus(Context context) {
		boolean result;
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netinfo = cm.getActiveNetworkInfo();
		// True only when there is an active network and it is connected, not merely available.
		if (netinfo != null && netinfo.isConnected()) {
			result = true;
		} else {
			result = false;
		}
		return result;
	}

	public static String getCurVersion(Context context) {
		String curversion = "";
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			curversion = pi.versionName;
			if (null != curversion && curversion.length() > 0) {
				StringBuilder sb = new StringBuilder();
				String[] codes = curversion.split("\\.");
				// 版本号为四段时去掉第三段
				if (codes.length == 4) {
					sb.append(codes[0]).append(".").append(codes[1]).append(".").append(codes[3]);
					curversion = sb.toString();
				}
			} else {
				curversion = "";
			}
		} catch (Exception e) {
			// On an exception, whatever was assigned before it is returned, which is "" if the
			// package lookup failed.
			Log.e(TAG, "getCurVersion--->" + e.getMessage());
		}
		return curversion;
	}

	/**
	 * 获取versionCode
	 * 
	 * @param context
	 * @return versionCode
	 */
	public static int getCurVersionCode(Context context) {
		int versionCode = 0;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			// Stays 0 if the package lookup throws.
			versionCode = pi.versionCode;
		} catch (Exception e) {
			Log.e(TAG, "getCurVersion--->" + e.getMessage());
		}
		return versionCode;
	}

	public static String getNetworkType(Context context) {
		// "3G" is returned for every available network other than Wi-Fi, and also when there is no
		// active network at all.
		String status = "3G";
		ConnectivityManager cManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cManager.getActiveNetworkInfo();
		if (info != null && info.isAvailable()) {
			String name = info.getTypeName();
			// Compares with the exact type name "WIFI"; any other name, such as "MOBILE", keeps
			// "3G".
			if (name.equals("WIFI")) {
				status = "WIFI";
			}
		}
		return status;
	}

	/**
	 * 检测应用是否已经获取了指定权限
	 * 
	 * @param context
	 * @param permission
	 * @return true 获取 false 未获取
	 */
	public static boolean checkPermissions(Context context, String permission) {
		PackageManager packageManager = context.getPackageManager();
		// Any result other than PERMISSION_GRANTED counts as not granted.
		if (packageManager.checkPermission(permission, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
			return false;
		}
		return true;
	}

	/**
	 * 获取应用包名
	 * 
	 * @param context
	 * @return
	 */
	public static String getPackageName(Context context) {
		String packageName;
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		if (checkPermissions(context, "android.permission.GET_TASKS")) {
			// Takes the top activity of the first entry from getRunningTasks(1), which need not be
			// this app's package.
			ComponentName cn = (am.getRunningTasks(1).get(0)).topActivity;
			packageName = cn.getPackageName();
		} else {
			packageName = "";
			Log.e(TAG, "getPackageName--->android.permission.GET_TASKS");
		}
		return packageName;
	}
}
