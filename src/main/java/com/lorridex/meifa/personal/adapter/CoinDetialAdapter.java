/*
 * Shows coin transactions from CoinDetialBean, one row each with a label, a signed amount and the
 * updated time. onCreateViewHolder inflates item_coin_detial, and onBindViewHolder hands the
 * holder the position, the item and the optional row listener. The item's type picks between an
 * expense row and an income row.
 */
package com.lorridex.meifa.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorridex.meifa.R;
import com.lorridex.meifa.personal.bean.CoinDetialBean;

import java.util.List;

public class CoinDetialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CoinDetialBean> date;
    /**
     * Static, so every instance of this adapter shares it, and each holder creation overwrites it
     * with that parent's context.
     */
    private static Context context;
    private AdapterClickListener<CoinDetialBean> listener;
    public void setListener(AdapterClickListener<CoinDetialBean> listener){
        this.listener = listener;
    }


    public CoinDetialAdapter(List<CoinDetialBean> date){
        this.date = date;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new GoodsViewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coin_detial,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GoodsViewholder) holder).bindData(position,date.get(position),listener);

    }

    @Override
    public int getItemCount() {
        return date.size();
    }

    /**
     * Static, so it cannot reach the adapter's fields; the listener reaches it through bindData.
     */
    private static class GoodsViewholder extends RecyclerView.ViewHolder{
        View itemView;
        TextView txt_item_name;
        TextView txt_date;
        TextView txt_money;

        public GoodsViewholder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            txt_item_name = (TextView) itemView.findViewById(R.id.txt_item_name);
            txt_date = (TextView) itemView.findViewById(R.id.txt_item_date);
            txt_money = (TextView) itemView.findViewById(R.id.txt_item_money);
        }

        public void bindData(final int positon, final CoinDetialBean bean, final AdapterClickListener<CoinDetialBean> listener){
            // With no listener nothing is installed, and a reused row keeps any click handler from
            // an earlier bind.
            if(listener != null){
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClick(v,positon,bean);
                    }
                });
            }
            // Only type "1" is an expense; any other value, null included, is income. For example,
            // type "1" with amount "50" shows 支出 and "-50", and type "2" shows 收入 and "+50". The
            // amount is joined to the sign as a string, so a null amount shows as the text null
            // after the sign.
            if("1".equals(bean.getType())){
                txt_item_name.setText("支出");
                txt_money.setText("-"+bean.getAmount());
            }else{
                txt_item_name.setText("收入");
                txt_money.setText("+"+bean.getAmount());
            }
            txt_date.setText(bean.getUpdated_time());
        }
    }



}
