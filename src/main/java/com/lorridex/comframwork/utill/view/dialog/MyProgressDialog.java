/*
 * Shows a loading dialog whose tip text comes from the title field. The view is inflated in
 * onCreate, which the platform runs when the dialog is first shown, so title must be set before
 * show is called. The static show method sets title in that order and then makes the dialog
 * non-cancelable.
 */
package com.lorridex.comframwork.utill.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorridex.comframwork.R;

public class MyProgressDialog extends Dialog {
    TextView txtMsg;
    Context mContext;
    String title;

    public MyProgressDialog(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public MyProgressDialog(@NonNull Context context, String title) {
        super(context);
        mContext = context;
        this.title = title;
    }


    public MyProgressDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.dialog_load, null);// 得到加载view
        // Only the dialog_view container found inside the inflated view becomes the content, and
        // it is stretched to fill both directions.
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);// 加载布局
        TextView tv = (TextView) v.findViewById(R.id.tipTextView);
        tv.setText(title);
        setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));

    }

    /**
     * Display a progress dialogue with custom message text
     *
     * @param context
     * @return
     */
    public static MyProgressDialog show(Context context, String message) {
        MyProgressDialog dialog = new MyProgressDialog(context, R.style.Custom_Progress);
        // Title is assigned before show so that onCreate reads it; a later change would not update
        // the text.
        dialog.title = message;
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }


}
