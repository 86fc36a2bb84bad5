/*
 * Persists the user id, phone number, an openAdd flag, an int stored as "make" and a count string
 * in a private SharedPreferences file. It does this through one shared static instance.
 * getInstance must first be called with a non-null context, because every getter and setter uses
 * the static saveInfo and saveEditor. Methods inherited from SharedPreferencesUtil read that
 * parent's own static fields, which only SharedPreferencesUtil.getInstance sets.
 */
package com.solratix.framework.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.solratix.framework.util.CommonUtil;
import com.solratix.framework.util.SharedPreferencesUtil;

/**
 * 存储相关操作类
 */
public class AppSharedPreferencesUtil extends SharedPreferencesUtil {
	private static Context mContext;
	private static AppSharedPreferencesUtil spUtil = new AppSharedPreferencesUtil();
	private static SharedPreferences saveInfo;
	private static SharedPreferences.Editor saveEditor;

	/**
	 * Each call overwrites mContext, but the preferences file is opened only on the first call
	 * that has a non-null context; later contexts do not change which file is used.
	 */
	public static synchronized AppSharedPreferencesUtil getInstance(Context context) {
		mContext = context;
		if (saveInfo == null && mContext != null) {
			saveInfo = mContext.getSharedPreferences("agent_online_setting_" + CommonUtil.getPackageName(context),
					Context.MODE_PRIVATE);

			saveEditor = saveInfo.edit();
		}
		return spUtil;
	}

	/**
	 * 设置用户ID
	 * 
	 * @param userIdValue
	 */
	public void setUserId(String userIdValue) {
		saveEditor.putString("userId", userIdValue);
		// commit writes to disk synchronously and blocks the calling thread until done.
		saveEditor.commit();
	}
	public String getUserId() {
		return saveInfo.getString("userId", "");
	}


	/**
	 * 设置手机号
	 *
	 * @param userIdValue
	 */
	public void setPhoneNum(String userIdValue) {
		saveEditor.putString("phoneNum", userIdValue);
		saveEditor.commit();
	}

	/**
	 * 获取手机号
	 *
	 * @return
	 */
	public String getPhoneNum() {
		return saveInfo.getString("phoneNum", "");
	}



	/**
	 * 设置openAdd标志
	 *
	 * @param open
	 */
	public void setOpenAdd(boolean open) {
		saveEditor.putBoolean("openAdd", open);
		saveEditor.commit();
	}
	public boolean getOpenAdd() {
		return saveInfo.getBoolean("openAdd", false);
	}


	/**
	 * 设置make值
	 *
	 * @param make
	 */
	public void setMack(int make) {
		// Writes under key "make", which getMake reads back, defaulting to 0 when the key is
		// absent.
		saveEditor.putInt("make", make);
		saveEditor.commit();
	}
	public int getMake() {
		return saveInfo.getInt("make", 0);
	}

	/**
	 * 设置数量值
	 *
	 * @param num
	 */
	public void setNum(String num) {
		saveEditor.putString("num", num);
		saveEditor.commit();
	}
	public String getNum() {

		// Returns "0" when the key is absent, so callers parsing it as a number get 0 rather than
		// an empty string.
		return saveInfo.getString("num", "0");
	}

}
