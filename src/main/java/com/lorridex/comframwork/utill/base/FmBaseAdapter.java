/*
 * A generic list adapter that keeps a list of items for counts and lookups and hands the building
 * of every row's view to a callback given by the caller. The caller decides layout and binding for
 * each position, while the adapter only answers size, item and id questions from the stored list.
 */
package com.lorridex.comframwork.utill.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.Arrays;
import java.util.List;

public class FmBaseAdapter<T> extends BaseAdapter {
    GetViewCallBack callBack;
    public List<T> dataInfo;
    public FmBaseAdapter(List<T> dataInfo,GetViewCallBack callBack){
        this.dataInfo = dataInfo;
        this.callBack = callBack;
    }

    public FmBaseAdapter(T[] dataInfo,GetViewCallBack callBack){
        // Arrays.asList returns a fixed-size list backed by the array, so later writes to the
        // array show up in rows, and add or remove on dataInfo throws.
        this.dataInfo = Arrays.asList(dataInfo);
        this.callBack = callBack;
    }

    @Override
    public int getCount() {
        return dataInfo.size();
    }

    @Override
    public Object getItem(int position) {
        return dataInfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position itself, so ids are not stable when items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return callBack.getView(position,convertView,parent);
    }
    public interface GetViewCallBack {
         View getView(int position, View convertView, ViewGroup parent);
    }
}
