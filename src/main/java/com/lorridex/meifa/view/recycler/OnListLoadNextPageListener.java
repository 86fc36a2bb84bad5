/*
 * Declares a single callback, onLoadNextPage, which receives a View; implementers decide what
 * loading the next page does.
 */
package com.lorridex.meifa.view.recycler;

import android.view.View;

/**
 * 用于加载更多的接口
 */
public interface OnListLoadNextPageListener {
    void onLoadNextPage(View view);
}
