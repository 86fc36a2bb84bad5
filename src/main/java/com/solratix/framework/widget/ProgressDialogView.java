/*
 * Keeps one shared, cancelable progress dialog; showing a new one first dismisses any dialog still
 * showing.
 */
package com.solratix.framework.widget;

import android.app.Activity;
import android.app.ProgressDialog;

public class ProgressDialogView {

    private static ProgressDialog loginProcessDialog;

    /**
     * 显示正在等待对话框
     */
    public static void showWaitDialog(Activity _acActivity, String message) {
        closeWaitDoalog();
        loginProcessDialog = ProgressDialog.show(_acActivity, null, message);
        loginProcessDialog.setCancelable(true);
    }

    /**
     * 关闭等待的对话框
     */
    public static void closeWaitDoalog() {
        // The reference is cleared only when the dialog is still showing.
        if (loginProcessDialog != null && loginProcessDialog.isShowing()) {
            loginProcessDialog.dismiss();
            loginProcessDialog = null;
        }
    }
}
