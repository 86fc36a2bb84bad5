/*
 * Builds and shows a message dialog with either one confirm button or confirm and cancel buttons,
 * chosen by a single flag that selects the layout. The static show method inflates the layout and
 * fills in the message, then passes the buttons to btnClick, which dismisses the dialog before
 * calling the listener.
 */
package com.lorridex.comframwork.utill.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lorridex.comframwork.R;

public class MyDialog extends Dialog {

    public MyDialog(Context context) {
        super(context);
    }

    public MyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MyDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Unlike showDouble, this returns nothing, so the caller keeps no handle for dismissing the
     * dialog.
     */
    public static void showSingle(Context context, CharSequence message, final onSelectListener selectListener) {
        show(context, message, true, null, true, selectListener);
    }


    public static MyDialog showDouble(Context context, CharSequence message, final onSelectListener selectListener) {
        return  show(context, message, true, null, false, selectListener);
    }

    /**
     * The cancelable flag only controls closing on an outside touch; cancelListener is set as the
     * cancel callback and may be null.
     */
    public static MyDialog show(Context context, CharSequence message, boolean cancelable,  OnCancelListener cancelListener,boolean single,final  onSelectListener selectListener) {
        final MyDialog mDialog = new MyDialog(context, R.style.Custom_Progress);
        if (single){
            mDialog.setContentView(R.layout.dialog_custom_single);
        }else {
            mDialog.setContentView(R.layout.dialog_custom_double);
        }
        TextView txtMsg = (TextView)mDialog.findViewById(R.id.msg);
        txtMsg.setText(message);

        // Must run after setContentView because the buttons are looked up in the inflated layout;
        // the cancel button exists only in the double layout.
        btnClick(single, selectListener, mDialog);

        mDialog.setCanceledOnTouchOutside(cancelable);
        mDialog.setOnCancelListener(cancelListener);
        mDialog.show();
        return mDialog;
    }

    private static void btnClick(boolean single, final onSelectListener selectListener, final MyDialog mDialog) {
        Button ensure = (Button) mDialog.findViewById(R.id.ensure);
        ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first means the listener runs with the dialog already closed; with a
                // null listener the tap just closes it.
                mDialog.dismiss();
                if (selectListener != null){
                    selectListener.onSure();
                }

            }
        });
        if (!single){
            Button cancer = (Button) mDialog.findViewById(R.id.cancer);
            cancer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    if (selectListener != null){
                        selectListener.onCancer();
                    }
                }
            });

        }

    }

    /**
     * A single-button dialog can only fire onSure; onCancer needs the double layout.
     */
    public  interface onSelectListener{
        void onSure();
        void onCancer();
    }

}
