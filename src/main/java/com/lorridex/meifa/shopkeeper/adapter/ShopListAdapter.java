/*
 * Fills a list of goods cells from ShopList entries. Each cell has a cover loaded through Glide, a
 * title, a price prefixed with the yuan sign and a sold-count label. Rows are inflated once and
 * then recycled through convertView. Every view is rewritten on each call, so no recycled cell
 * keeps another item's data. The backing list is used directly, so adding to it and calling
 * notifyDataSetChanged shows new items.
 */
package com.lorridex.meifa.shopkeeper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorridex.meifa.R;
import com.lorridex.meifa.shopkeeper.bean.ShopList;

import java.util.ArrayList;

/**
 * 商品列表格子：封面、名称、价格、销量
 */
public class ShopListAdapter extends BaseAdapter {
    /**
     * Kept for Glide.with, which ties the image requests to this context.
     */
    private Context context;
    private ArrayList<ShopList> shopLists;
    private LayoutInflater inflater;

    public ShopListAdapter(Context context, ArrayList<ShopList> shopLists) {
        this.context = context;
        this.shopLists = shopLists;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return shopLists.size();
    }

    @Override
    public Object getItem(int position) {
        return shopLists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shop_list_item, parent, false);
        }
        ShopList shop = shopLists.get(position);
        // If the cover fails to load, the launcher icon is shown instead. A new load into the same
        // ImageView replaces any earlier request made for a recycled cell.
        Glide.with(context).load(shop.getCover()).error(R.mipmap.ic_launcher).into((ImageView) convertView.findViewById(R.id.shop_img));
        ((TextView) convertView.findViewById(R.id.shop_name)).setText(shop.getTitle());
        ((TextView) convertView.findViewById(R.id.shop_price)).setText("¥" + shop.getNow_price());
        ((TextView) convertView.findViewById(R.id.shop_sales)).setText("已售" + shop.getSales() + "件");
        return convertView;
    }
}
