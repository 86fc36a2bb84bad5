/*
 * Keeps at most one static progress dialog; showing a new one first dismisses the previous one.
 */
package com.lorridex.comframwork.utill.view;

import android.app.Activity;
import android.app.ProgressDialog;

public class ProgressDialogView {
	/**
	 * 当前登陆页面弹出的等待对话框，同一时间只可能有一個页面在显示。
	 */
	private static ProgressDialog loginProcessDialog;

	public ProgressDialogView() {

	}

	/**
	 * 弹出等待框
	 *
	 * @param _acActivity
	 *            当前所在的Activity
	 * @param str
	 *            需要弹出的进度框的文字
	 */
	public static void showWaitDialog(Activity _acActivity, String str) {
		closeWaitDoalog();
		loginProcessDialog = ProgressDialog.show(_acActivity, null, str);
		loginProcessDialog.setCancelable(true);
	}

	/**
	 * 关闭等待框
	 */
	public static void closeWaitDoalog() {
		if (loginProcessDialog != null && loginProcessDialog.isShowing()) {
			loginProcessDialog.dismiss();
			// The field is cleared only while the dialog is showing, so a dialog the user already
			// cancelled stays referenced until the next show replaces it.
			loginProcessDialog = null;
		}

	}

}
