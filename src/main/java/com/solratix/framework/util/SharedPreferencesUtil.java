/*
 * Wraps a single private SharedPreferences file, named "agent_online_setting_" plus
 * CommonUtil.getPackageName, behind one shared static instance. getInstance must be called with a
 * non-null context before any other method, because every method uses the static saveInfo and
 * saveEditor. All writes go through that one shared editor and commit synchronously. It stores a
 * recorded device id, first-run flags, and the last saved version string.
 */
package com.solratix.framework.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 存储相关操作类
 */
public class SharedPreferencesUtil {
	private static Context mContext;
	private static SharedPreferencesUtil spUtil = new SharedPreferencesUtil();
	private static SharedPreferences saveInfo;
	private static SharedPreferences.Editor saveEditor;

	/**
	 * Later calls only replace mContext; the file chosen by the first non-null context stays in
	 * use.
	 */
	public static synchronized SharedPreferencesUtil getInstance(Context context) {
		mContext = context;
		if (saveInfo == null && mContext != null) {
			saveInfo = mContext.getSharedPreferences("agent_online_setting_" + CommonUtil.getPackageName(context),
					Context.MODE_PRIVATE);

			saveEditor = saveInfo.edit();
		}
		return spUtil;
	}

	/**
	 * 是否存在数据的key值
	 * 
	 * @param key
	 * @return
	 */
	public boolean isContainsKey(String key) {
		return saveInfo.contains(key);
	}

	/**
	 * 获取键
	 * 
	 * @param key
	 * @return
	 */
	public String getString(String key) {
		return saveInfo.getString(key, "");
	}

	/**
	 * 获取对应key值对应对应的值,如果没有value值为与默认值
	 * 
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public String getString(String key, String defaultValue) {
		return saveInfo.getString(key, defaultValue);
	}

	/**
	 * 清除键值
	 *
	 * @return
	 */
	public boolean clearItem(String key) {
		saveEditor.remove(key);
		// commit returns false when the write to disk fails.
		boolean success = saveEditor.commit();
		return success;
	}

	/**
	 * 清除所有键值
	 * 
	 * @return
	 */
	public boolean clearAllItem() {
		// Also removes RECORD_IMEI, so the next DeviceUtil.getDeviceIMEI fallback generates and
		// stores a new random id.
		saveEditor.clear();
		boolean success = saveEditor.commit();
		return success;
	}

	/**
	 * 设置记录的设备imei
	 * 
	 * @param imei
	 */
	public void setRecordImei(String imei) {
		saveEditor.putString("RECORD_IMEI", imei);
		saveEditor.commit();
	}

	/**
	 * 获取记录的设备imei
	 * 
	 * @return
	 */
	public String getRecordImei() {
		return saveInfo.getString("RECORD_IMEI", "");
	}

	public boolean isFirstSwipeRightDashan() {
		// Key "firstLogin" reads true until setFirstSwipeRightDashan stores false.
		return saveInfo.getBoolean("firstLogin", true);
	}

	public void setFirstSwipeRightDashan() {
		saveEditor.putBoolean("firstLogin", false);
		saveEditor.commit();
	}

	/**
	 * 检测程序是否第一次运行
	 */
	public boolean isFirstUse() {
		// An absent key reads as true, so a fresh install or a clearAllItem makes this report
		// first use again.
		return saveInfo.getBoolean("isFirstUse", true);
	}

	/**
	 * 将标志设置为非第一次运行
	 */
	public void setFirstUseToFalse() {
		saveEditor.putBoolean("isFirstUse", false);
		saveEditor.commit();
	}

	public void saveVersion(String version) {
		saveEditor.putString("last_save_version", version);
		saveEditor.commit();
	}

	public String getLastSaveVersion() {
		// Returns "" when saveVersion has never been called.
		return saveInfo.getString("last_save_version", "");
	}

}
