package com.lorridex.comframwork.utill.view.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adapters for wheel items.
 */
public interface WheelViewAdapter {
    
    /**
     * Gets items count
     * @return the count of wheel items
     */
    int getItemsCount();
    
    /**
     * Get a View that displays the data at the specified position in the data set
     * * 得到一个视图，显示数据集中指定位置的数据。
     *
     * @param index the item index
     * @param convertView the old view to reuse老视图重用
     * @param parent the parent that this view will eventually be attached to这个视图最终将附加到的父类
     * @return the wheel item View
     */
    View getItem(int index, View convertView, ViewGroup parent);
    
    /**
     * Get a View that displays an empty wheel item placed before the first or after the last wheel item.
     * 得到一个在第一个或最后一个轮子项之后显示的空轮子项的视图。
     * @param convertView the old view to reuse
     * @param parent the parent that this view will eventually be attached to
     * @return the empty item View
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * Register an observer that is called when changes happen to the data used by this adapter.
     * 注册一个在此适配器使用的数据发生更改时调用的观察程序。
     * @param observer the observer to be registered
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * Unregister an observer that has previously been registered with this
     * adapter via {@link #registerDataSetObserver}.
     * @param observer the observer to be unregistered
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
