/*
 * Callback that receives the clicked view and its position in the list.
 */
package com.lorridex.meifa.interfac;

import android.view.View;

/**
 * description：监听事件
 */

public interface DropAboutOnclickListner {
    void onClick(View view,int position);
}
