/*
 * Shows goods categories as cells with an icon and a name, both taken from Types entries. The icon
 * is an int passed straight to setImageResource, so each Types holds a drawable or mipmap resource
 * id rather than a URL. Rows are recycled through convertView, and both views are reset on every
 * call.
 */
package com.lorridex.meifa.shopkeeper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorridex.meifa.R;
import com.lorridex.meifa.shopkeeper.bean.Types;

import java.util.ArrayList;

/**
 * 商品分类格子：图标和名称
 */
public class ShopTypeAdapter extends BaseAdapter {
    private ArrayList<Types> types;
    private LayoutInflater inflater;

    public ShopTypeAdapter(Context context, ArrayList<Types> types) {
        this.types = types;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shop_type_item, parent, false);
        }
        ((ImageView) convertView.findViewById(R.id.type_img)).setImageResource(types.get(position).getImg());
        ((TextView) convertView.findViewById(R.id.type_name)).setText(types.get(position).getName());
        return convertView;
    }
}
