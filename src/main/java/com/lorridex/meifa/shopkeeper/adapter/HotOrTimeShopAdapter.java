/*
 * Shows a list of HotOrTime items in a RecyclerView, each as a cover image, a price line and a
 * sales count. onCreateViewHolder inflates the home_function_item layout and caches its child
 * views in a MenuViewHolder. onBindViewHolder then fills those views from the list entry at the
 * given position. Click and long-click callbacks are optional and are attached during binding, so
 * they should be set before rows are bound.
 */
package com.lorridex.meifa.shopkeeper.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorridex.meifa.R;
import com.lorridex.meifa.shopkeeper.bean.HotOrTime;

import java.util.ArrayList;
import java.util.List;

public class HotOrTimeShopAdapter extends RecyclerView.Adapter<HotOrTimeShopAdapter.MenuViewHolder> {

    private List<HotOrTime> dataList=new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;

    /**
     * Keeps the caller's list itself, not a copy, so datas must not be null (getItemCount calls
     * size on it), and later changes to it show once the RecyclerView is notified.
     */
    public HotOrTimeShopAdapter(Context context, List<HotOrTime> datas) {
        inflater=LayoutInflater.from(context);
        dataList=datas;
        this.context=context;
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row to the parent itself; the
        // lookups below run once per holder, not on every bind.
        View view=inflater.inflate(R.layout.home_function_item,parent,false);
        MenuViewHolder viewHolder=new MenuViewHolder(view);
        viewHolder.menuImg=(ImageView) view.findViewById(R.id.menu_img);
        viewHolder.priseTxt=(TextView) view.findViewById(R.id.prise);
        viewHolder.numTxt=(TextView) view.findViewById(R.id.num);
        viewHolder.menuLinlay=(LinearLayout) view.findViewById(R.id.menu_item);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final MenuViewHolder holder, final int position) {
        // Falls back to ic_launcher if the cover fails to load; a price of 25 shows as "¥25" and
        // sales of 12 as "已售12件" (sold 12 items).
        Glide.with(context).load(dataList.get(position).getCover()).error(R.mipmap.ic_launcher).into(holder.menuImg);
        holder.priseTxt.setText("¥"+dataList.get(position).getNow_price());
        holder.numTxt.setText("已售"+dataList.get(position).getSales()+"件");

        //判断是否设置了监听器
        if (mOnItemClickLitener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickLitener.onItemClick(holder.itemView, position);
                }
            });

        }

        if (onItemLongClickListener != null) {
            //为ItemView设置监听器
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onItemLongClickListener.onItemLongClick(view, position);
                    // Returning true consumes the long press, so the ordinary click listener does
                    // not also fire for it.
                    return true;
                }
            });
        }

    }

    public static class MenuViewHolder extends RecyclerView.ViewHolder {

        ImageView menuImg;
        TextView priseTxt;
        TextView numTxt;
        LinearLayout menuLinlay;

        public MenuViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * 点击监听接口
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;
    private OnItemLongClickListener onItemLongClickListener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
