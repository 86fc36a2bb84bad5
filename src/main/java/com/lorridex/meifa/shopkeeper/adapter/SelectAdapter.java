/*
 * Lists style names as selectable cells and highlights at most one of them. clickPos records the
 * chosen index, and getView compares each position with it. clickPos does not redraw anything by
 * itself, so the caller calls notifyDataSetChanged afterwards for the highlight to move.
 */
package com.lorridex.meifa.shopkeeper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorridex.meifa.R;

import java.util.ArrayList;

/**
 * 款式选择格子，clickPos 高亮选中的一项（-1 为不选）
 */
public class SelectAdapter extends BaseAdapter {
    private ArrayList<String> styles;
    private LayoutInflater inflater;
    /**
     * -1 matches no position, so no cell starts selected.
     */
    private int clickPos = -1;

    public SelectAdapter(Context context, ArrayList<String> styles) {
        this.styles = styles;
        inflater = LayoutInflater.from(context);
    }

    public void clickPos(int position) {
        clickPos = position;
    }

    @Override
    public int getCount() {
        return styles.size();
    }

    @Override
    public Object getItem(int position) {
        return styles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.select_item, parent, false);
        }
        TextView style = (TextView) convertView.findViewById(R.id.style_name);
        style.setText(styles.get(position));
        // The selected state is set on every call, both true and false, so a recycled cell drops
        // an old highlight.
        style.setSelected(position == clickPos);
        return convertView;
    }
}
