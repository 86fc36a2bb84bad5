/*
 * Generic callback for a tap or long press on an adapter row, given the row's view, position and
 * item.
 */
package com.lorridex.meifa.personal.adapter;

import android.view.View;

import java.io.Serializable;

public interface AdapterClickListener<T> extends Serializable {
    public void onClick(View v, int position, T data);

    public boolean onLongClick(View v, int position, T data);
}
