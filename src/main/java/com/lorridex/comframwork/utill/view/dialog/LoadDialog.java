/*
 * Shows one static progress dialog built by MyProgressDialog, closing any earlier one first so
 * only the newest stays referenced.
 */
package com.lorridex.comframwork.utill.view.dialog;

import android.app.Activity;

public class LoadDialog {


    private static MyProgressDialog loginProcessDialog;

    /**
     * 显示一等待进度条
     */
    public static void showWaitDialog(Activity _acActivity, String str) {
        closeWaitDoalog();
        loginProcessDialog = MyProgressDialog.show(_acActivity, str);
        // This runs after show, so it replaces the non-cancelable setting that
        // MyProgressDialog.show applies.
        loginProcessDialog.setCancelable(true);
    }

    public static void closeWaitDoalog() {
        if (loginProcessDialog != null && loginProcessDialog.isShowing()) {
            loginProcessDialog.dismiss();
            loginProcessDialog = null;
        }
    }
}
