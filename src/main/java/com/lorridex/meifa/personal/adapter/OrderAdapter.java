/*
 * Shows a list of orders in a RecyclerView, one item_my_order row per OrderDetial. For each row,
 * bindData routes the six action buttons to the listener with that row's order, fills a summary
 * line through setSpanText, inflates one child view per goods entry, and then shows or hides
 * buttons by the numeric order status. The adapter holds the context, the order list and the
 * listener; rows read the context from the outer adapter and receive the listener as a parameter
 * at bind time. setListener should be called before rows are bound, since each click handler keeps
 * the listener it was bound with.
 */
package com.lorridex.meifa.personal.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorridex.meifa.R;
import com.lorridex.meifa.personal.bean.GoodDetial;
import com.lorridex.meifa.personal.bean.OrderDetial;

import java.util.List;

/**
 * Description:我的订单 适配器
 */

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by OrderViewholder in bindData; each adapter keeps the context it was created with.
     */
    private Context context;
    /**
     * Orders shown by the adapter, kept by reference: getItemCount returns its size and
     * onBindViewHolder reads the order at each position.
     */
    private List<OrderDetial> date;

    /**
     * Receives every row action; bindData captures it per bind, so a listener set after rows are
     * bound reaches only rows bound afterwards.
     */
    private OrderAdaterListner<OrderDetial> listener;

    public void setListener(OrderAdaterListner<OrderDetial> listener) {
        this.listener = listener;
    }


    public OrderAdapter(Context context, List<OrderDetial> date) {
        this.context = context;
        this.date = date;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so every holder is an OrderViewholder, which lets
        // onBindViewHolder cast without checking; attachToRoot is false so RecyclerView attaches
        // the row itself.
        return new OrderViewholder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_order, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((OrderViewholder) holder).bindData(position, date.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return date.size();
    }


    /**
     * Holds the views of one order row, looked up once in the constructor so that rebinding a
     * recycled row needs no lookups for these views.
     */
    private class OrderViewholder extends RecyclerView.ViewHolder {
        View itemView;
        TextView tv_order_status;
        LinearLayout ll_goods_list;
        TextView tv_sum_price;

        TextView btn_contact_seller;
        TextView btn_cancle_order;

        TextView btn_pay;
        TextView btn_confirm_goods;

        TextView btn_extended_goods;
        TextView btn_remind_send_goods;


        public OrderViewholder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            tv_order_status = (TextView) itemView.findViewById(R.id.tv_order_status);
            ll_goods_list = (LinearLayout) itemView.findViewById(R.id.ll_goods_list);
            tv_sum_price = (TextView) itemView.findViewById(R.id.tv_sum_price);
            btn_contact_seller = (TextView) itemView.findViewById(R.id.btn_contact_seller);
            btn_cancle_order = (TextView) itemView.findViewById(R.id.btn_cancle_order);
            btn_pay = (TextView) itemView.findViewById(R.id.btn_pay);
            btn_confirm_goods = (TextView) itemView.findViewById(R.id.btn_confirm_goods);
            btn_extended_goods = (TextView) itemView.findViewById(R.id.btn_extended_goods);
            btn_remind_send_goods = (TextView) itemView.findViewById(R.id.btn_remind_send_good);

        }

        /**
         * Rebinds every part of a row for one order: click handlers are replaced each time so they
         * capture this order and listener, then the price line, the goods rows and the
         * status-dependent buttons are set in that order.
         */
        public void bindData(int positon, final OrderDetial detial, final OrderAdaterListner<OrderDetial> listener) {


            btn_contact_seller.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.contactSeller(detial);
                }
            });

            btn_cancle_order.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.cancleOrder(detial);
                }
            });
            btn_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.payment(detial);
                }
            });
            btn_confirm_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.confirmRecGood(detial);
                }
            });
            btn_extended_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.extendGood(detial);
                }
            });
            btn_remind_send_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.remindSendGood(detial);
                }
            });

            setSpanText(context, detial.getNums(), detial.getTotal(), detial.getFreight(), tv_sum_price);

            // Rows are recycled, so goods views from the previously bound order must be cleared
            // first or they would pile up above the new ones.
            ll_goods_list.removeAllViews();
            for (int i = 0; i < detial.getInfo().size(); i++) {
                final GoodDetial goodDetial = detial.getInfo().get(i);

                // One item_my_order_good view is inflated per goods entry; an order with an empty
                // info list gets no goods rows.
                View v = LayoutInflater.from(context).inflate(R.layout.item_my_order_good, ll_goods_list, false);

                ImageView img_goods_pic = (ImageView) v.findViewById(R.id.img_goods_pic);
                TextView tv_goods_title = (TextView) v.findViewById(R.id.tv_goods_title);
                TextView tv_goods_style = (TextView) v.findViewById(R.id.tv_goods_style);
                TextView tv_goods_now_price = (TextView) v.findViewById(R.id.tv_goods_now_price);
                TextView tv_goods_old_price = (TextView) v.findViewById(R.id.tv_goods_old_price);
                TextView tv_goods_num = (TextView) v.findViewById(R.id.tv_goods_num);

                // If the cover fails to load, the launcher icon is shown instead.
                Glide.with(context).load(goodDetial.getCover()).error(R.mipmap.ic_launcher).into(img_goods_pic);
                tv_goods_title.setText(goodDetial.getTitle());
                tv_goods_style.setText(goodDetial.getGoods_style());
                tv_goods_now_price.setText("¥" + goodDetial.getNow_price());
                tv_goods_old_price.setText("¥" + goodDetial.getOriginal_price());
                // Sets the paint flags to strike-through so the original price reads as crossed
                // out beside the current one.
                tv_goods_old_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_goods_num.setText("x" + goodDetial.getNum());


                // goodDetial is this iteration's entry, so each goods row reports its own goods id
                // together with the clicked view.
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onClickGoodView(v, goodDetial.getGoods_id());
                    }
                });

                ll_goods_list.addView(v);

            }
            // The status string is parsed as an int, so a non-numeric status throws
            // NumberFormatException; a number outside 0–4 matches no case, leaving the status text
            // and buttons as the recycled row last showed them.
            switch (Integer.parseInt(detial.getStatus())) {
                //状态转译：0：已取消；1：待付款；2：待发货；3：已发货；4：已完成
                case 0:
                    tv_order_status.setText("已取消");

                    btn_contact_seller.setVisibility(View.GONE);//联系卖家
                    btn_cancle_order.setVisibility(View.GONE);//取消订单
                    btn_pay.setVisibility(View.GONE);//支付
                    btn_confirm_goods.setVisibility(View.GONE);//确认收货
                    btn_extended_goods.setVisibility(View.GONE);//延长收货
                    btn_remind_send_goods.setVisibility(View.GONE);//提醒发货
                    break;
                case 1:
                    tv_order_status.setText("等待买家付款");
                    btn_contact_seller.setVisibility(View.VISIBLE);
                    btn_cancle_order.setVisibility(View.VISIBLE);
                    btn_pay.setVisibility(View.VISIBLE);
                    btn_confirm_goods.setVisibility(View.GONE);
                    btn_extended_goods.setVisibility(View.GONE);
                    btn_remind_send_goods.setVisibility(View.GONE);
                    break;
                case 2:
                    tv_order_status.setText("买家已付款并等待发货");
                    btn_contact_seller.setVisibility(View.VISIBLE);
                    btn_cancle_order.setVisibility(View.GONE);
                    btn_pay.setVisibility(View.GONE);
                    btn_confirm_goods.setVisibility(View.GONE);
                    btn_extended_goods.setVisibility(View.GONE);
                    btn_remind_send_goods.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    tv_order_status.setText("卖家已发货");
                    // The extend button depends on the order, not only on the status: it shows
                    // only when getExtend() is exactly "1".
                    if (detial.getExtend().equals("1")) {
                        btn_extended_goods.setVisibility(View.VISIBLE);//然商品设置是否可以延期收货  然后再显示
                    } else {
                        btn_extended_goods.setVisibility(View.GONE);//然商品设置是否可以延期收货  然后再显示
                    }
                    btn_contact_seller.setVisibility(View.VISIBLE);
                    btn_cancle_order.setVisibility(View.GONE);
                    btn_pay.setVisibility(View.GONE);
                    btn_confirm_goods.setVisibility(View.VISIBLE);//确认收货
                    btn_remind_send_goods.setVisibility(View.GONE);//只有待发货可以提醒卖家发货
                    break;
                case 4:
                    tv_order_status.setText("已完成");
                    btn_contact_seller.setVisibility(View.GONE);
                    btn_cancle_order.setVisibility(View.GONE);
                    btn_pay.setVisibility(View.GONE);
                    btn_confirm_goods.setVisibility(View.GONE);
                    btn_extended_goods.setVisibility(View.GONE);
                    btn_remind_send_goods.setVisibility(View.GONE);
                    break;

            }

        }
    }

    /**
     * Builds the order summary line and enlarges the integer part of the total with the
     * item_integer_text_size style. For nums "2", total "59.90" and freight "10.00", the text is
     * 共2件商品 合计:￥59.90(含运费￥10.00); the first ￥ sits at index 9, so first is 10, the '.' is at 12,
     * and the span covers "59".
     */
    public static void setSpanText(Context ctx, String nums, String total, String freight, TextView textView) {
        String str = "共" + nums + "件商品 合计:￥" + total + "(含运费￥" + freight + ")";
        int first = str.indexOf("￥") + 1;
        // 整数部分到小数点为止；总价没有小数点时取整个总价
        int last = str.indexOf(".", first);
        int totalEnd = first + String.valueOf(total).length();
        // A '.' found past the end of the total belongs to the freight: with total "59" and
        // freight "10.00" it lands at 19 while totalEnd is 12, so the span is cut back to the
        // total's own length.
        if (last < 0 || last > totalEnd) last = totalEnd;

        SpannableString integer = new SpannableString(str);
        integer.setSpan(new TextAppearanceSpan(ctx, R.style.item_integer_text_size), first, last, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(integer);

    }

    /**
     * Row callbacks for OrderAdapter; each order action gets the OrderDetial bound to the clicked
     * row, while onClickGoodView gets the clicked goods view and that goods entry's id.
     */
    public interface OrderAdaterListner<T> extends AdapterClickListener<T> {
        void onClickGoodView(View view, String goods_id);

        //联系卖家
        void contactSeller(T order);

        //取消订单
        void cancleOrder(T order);

        //付款
        void payment(T order);

        //确认收货
        void confirmRecGood(T order);

        //延期收货
        void extendGood(T order);

        //提醒发货
        void remindSendGood(T order);
    }
}
