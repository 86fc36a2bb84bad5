/*
 * Supplies shopping cart rows to an AdapterView from a list of ShoppingCart entries. getView
 * inflates shopping_cart_item only when no recycled view is passed in, and stores a ViewHolder
 * holding the looked-up child views as that view's tag. On reuse it reads the holder back from the
 * tag instead of searching the layout again. Each call then writes the entry's title, style id,
 * current and original prices and cover image into the holder's views.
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
import com.lorridex.meifa.shopkeeper.bean.ShoppingCart;

import java.util.ArrayList;

public class ShoppingCartAdapter extends BaseAdapter{
    private ArrayList<ShoppingCart> shoppingCartResponseArrayList = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    /**
     * Holds the caller's list by reference, so it must not be null; getCount and getView read it
     * directly.
     */
    public ShoppingCartAdapter(Context context, ArrayList<ShoppingCart> shoppingCartResponseArrayList) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.shoppingCartResponseArrayList = shoppingCartResponseArrayList;
    }

    @Override
    public int getCount() {
        return shoppingCartResponseArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return shoppingCartResponseArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id, so ids follow positions rather than particular cart
        // entries.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row; a reused one already carries its
        // ViewHolder as tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.shopping_cart_item, parent, false);
            viewHolder.delete = (TextView) convertView.findViewById(R.id.delete);
            viewHolder.shop_name = (TextView) convertView.findViewById(R.id.shop_name);
            viewHolder.shop_color = (TextView) convertView.findViewById(R.id.shop_color);
            viewHolder.now_shop_price =(TextView) convertView.findViewById(R.id.now_shop_price);
            viewHolder.shop_price =(TextView) convertView.findViewById(R.id.shop_price);
            viewHolder.shop_num =(TextView) convertView.findViewById(R.id.shop_num);
            viewHolder.shop_img = (ImageView) convertView.findViewById(R.id.shop_img);
            viewHolder.subtract = (ImageView) convertView.findViewById(R.id.subtract);
            viewHolder.select_img = (ImageView) convertView.findViewById(R.id.select_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Every shown field is set on each call, because a reused view still displays the previous
        // entry's values.
        viewHolder.shop_name.setText(shoppingCartResponseArrayList.get(position).getTitle());
        viewHolder.shop_color.setText(shoppingCartResponseArrayList.get(position).getStyle_id());
        viewHolder.now_shop_price.setText(shoppingCartResponseArrayList.get(position).getNow_price());
        viewHolder.shop_price.setText(shoppingCartResponseArrayList.get(position).getOriginal_price());
        // Glide shows ic_launcher when the cover cannot be loaded.
        Glide.with(context).load(
                shoppingCartResponseArrayList.get(position).getCover()).error(R.mipmap.ic_launcher).into(viewHolder.shop_img);
        viewHolder.select_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return convertView;
    }
    /**
     * Caches the child views of one row; getView fills it once per inflated view.
     */
    class ViewHolder {
         private TextView delete;
        private TextView shop_name;
        private TextView shop_color;
        private TextView now_shop_price;
        private TextView shop_price;
        private TextView shop_num;
        private ImageView shop_img;
        private ImageView subtract;
        private ImageView add;
        private ImageView select_img;
    }

}
