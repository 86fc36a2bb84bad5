/*
 * Keeps at most one confirmation dialog from show on screen by storing it in a static field and
 * dismissing the previous one before showing the next; MyDialog builds each dialog.
 */
package com.lorridex.comframwork.utill.view.dialog;

import android.content.Context;
import android.content.DialogInterface;

public class FmAlertDialog {

    private static MyDialog myDialog;

    public static void show(Context context, CharSequence message, boolean cancelable, DialogInterface.OnCancelListener cancelListener, boolean single, MyDialog.onSelectListener selectListener) {
        dissMiss();
        myDialog = MyDialog.show(context, message, cancelable, cancelListener, single, selectListener);
    }

    /**
     * Clears the stored reference only when the dialog is still showing.
     */
    public static void dissMiss() {
        if (myDialog != null && myDialog.isShowing()) {
            myDialog.dismiss();
            myDialog = null;
        }
    }

    public static void showDouble(Context context, CharSequence message, MyDialog.onSelectListener selectListener) {
        myDialog = MyDialog.showDouble(context, message, selectListener);
    }
}
