/*
 * Full-screen dialog in the CustomDialog style that shows a loading text; callers can change the
 * text and close the dialog without handling dismissal errors.
 */
package com.solratix.framework.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.solratix.framework.R;

public class LoadingDialog extends Dialog {

    private TextView loadingText;
    private Context mContext;

    public LoadingDialog(Activity context) {
        super(context, R.style.CustomDialog);
        // The content must be set before findViewById, otherwise the text view lookup returns
        // null.
        setContentView(R.layout.dialog_loading);
        mContext = context;
        loadingText = (TextView) this.findViewById(R.id.tv_loading);
        setProperty();
    }

    public void setLoadingMessage(String loadingMessage) {
        if (!TextUtils.isEmpty(loadingMessage)) {
            // Appends an ellipsis, so "Loading" shows as "Loading..."; null or empty messages keep
            // the current text.
            loadingText.setText(loadingMessage + "...");
        }
    }

    public void close() {
        // Exceptions from dismiss are printed and not rethrown.
        try {
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setProperty() {
        Window window = this.getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();

        // Sizes the window to the whole display; the factor 1 keeps the full width and height.
        p.height = d.getHeight() * 1;
        p.width = d.getWidth() * 1;
        window.setAttributes(p);
    }
}
