/*
 * Confirms a purchase. The launch intent supplies the chosen items, the freight rules and a stock
 * limit. Each item is shown in a ListView row with plus and minus buttons, and change() keeps the
 * item count, subtotal, freight and total up to date. The adapter shares the same item list, so
 * each quantity edit writes straight into the beans that change() and the order request read.
 * Pressing buy posts the order with the delivery details and, on success, opens PayActivity with
 * the returned order number and total.
 */
package com.lorridex.meifa.shopkeeper.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lorridex.comframwork.utill.http.Request;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.meifa.R;
import com.lorridex.meifa.shopkeeper.bean.BuyRequest;
import com.lorridex.meifa.shopkeeper.bean.BuyShopInfoBean;
import com.lorridex.meifa.shopkeeper.bean.BuyShopResponse;
import com.lorridex.meifa.shopkeeper.bean.FreightResponse;
import com.solratix.framework.base.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class BuyActivity extends BaseActivity {
    private String cover;
    private String title;
    private String stock;
    private String now_price;
    private String goods_style;
    /**
     * Freight amount as a string, set by change() and sent with the order. It stays null until
     * change() has run, and initView runs it before any click can happen.
     */
    private String freight;
    /**
     * 购买数量
     */
    private int shopNums = 0;
    /**
     * Subtotal of quantity times unit price over all items, without freight.
     */
    private double price = 0;
    /**
     * Formats to two decimals with at least one integer digit, so 40 becomes 40.00 and 0.5 becomes
     * 0.50.
     */
    private DecimalFormat df = new DecimalFormat("######0.00");
    private String _id;

    @BindView(R.id.rel)
    RelativeLayout rel;
    @BindView(R.id.people)
    TextView people;
    @BindView(R.id.people_ed)
    EditText peopleEd;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.yunfei)
    TextView yunfei;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.buy)
    TextView buy;
    @BindView(R.id.num)
    TextView num;
    @BindView(R.id.shop_price_txt)
    TextView shopPriceTxt;
    @BindView(R.id.price_txt)
    TextView priceTxt;

    private BuyAdapter buyAdapter;
    /**
     * Holds the most recently created instance; it is set in onCreate and never cleared here.
     */
    public static BuyActivity buyActivity;
    private ArrayList<BuyShopInfoBean> buyShopInfoBeanArrayList = new ArrayList<>();
    private ArrayList<FreightResponse> freightResponses=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy, "确定订单");
        ButterKnife.bind(this);
        buyActivity = this;
        Intent intent = getIntent();
        // Both lists are cast from serializable extras. change() reads the first freight entry, so
        // freightResponses needs at least one element.
        buyShopInfoBeanArrayList = (ArrayList) intent.getSerializableExtra("shopList");
        freightResponses= (ArrayList) intent.getSerializableExtra("freightResponses");
        // This single stock limit from the intent applies to the plus button of every row.
        stock=intent.getStringExtra("stock");
        initView();
        initListener();
    }


    @Override
    protected void initView() {
        // The adapter gets this activity's own list objects, so the quantity changes it makes are
        // seen by change().
        buyAdapter = new BuyAdapter(mContext, buyShopInfoBeanArrayList, freightResponses);
        list.setAdapter(buyAdapter);
        change();
    }


    @Override
    protected void initListener() {

    }

    /**
     * Recomputes everything from the beans on each call, so it must run after any quantity change.
     * Example: items with num 2 at 15.5 and num 1 at 9 give shopNums 3 and price 40.0. If the
     * first freight entry has price 50 and freight 8, 40 is below 50, so freight is 8 and the
     * total reads 48.00. With price 30 the order ships free and the total is 40.00.
     */
    private void change() {
        shopNums = 0;
        price = 0;
        for (int i = 0; i < buyShopInfoBeanArrayList.size(); i++) {
            // num and now_price are strings parsed on each pass, and a non-numeric value throws
            // here.
            shopNums += Integer.parseInt(buyShopInfoBeanArrayList.get(i).getNum());
            price += Double.parseDouble(buyShopInfoBeanArrayList.get(i).getNum()) * Double.parseDouble(buyShopInfoBeanArrayList.get(i).getNow_price());
        }

        num.setText("共" + shopNums + "件商品     小计:");
        shopPriceTxt.setText("¥" + df.format(price));
        // A price of -1 means freight is always charged, whatever the subtotal; any other price
        // acts as the free-shipping threshold.
        if ("-1".equals(freightResponses.get(0).getPrice())) {
            freight = freightResponses.get(0).getFreight();
            yunfei.setText("运费:¥" + freight);
            priceTxt.setText("¥" + df.format(price + Double.parseDouble(freightResponses.get(0).getFreight())) + "(含运费:" + freightResponses.get(0).getFreight() + "元)");
        } else if (price >= Double.parseDouble(freightResponses.get(0).getPrice())) {
            freight = "0";
            yunfei.setText("快递  免邮");
            priceTxt.setText("¥" + df.format(price));
        } else {
            freight = freightResponses.get(0).getFreight();
            yunfei.setText("运费:¥" + freight);
            priceTxt.setText("¥" + df.format(price + Double.parseDouble(freight)) + "(含运费:" + freightResponses.get(0).getFreight() + "元)");
        }

    }

    /**
     * Last count read by a plus-button click; all rows share it, and only that click uses it.
     */
    private int amount = 0;

    @OnClick({R.id.buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buy:
                // Address, phone and recipient name must all be non-empty; text made only of
                // spaces passes this check.
                if(!"".equals(address.getText().toString())&&!"".equals(phone.getText().toString())&&!"".equals(peopleEd.getText().toString())){
                    BuyRequest buy=new BuyRequest();
                    buy.setUser_id(spUtil.getUserId());
                    buy.setAddress(address.getText().toString());
                    buy.setMobile(phone.getText().toString());
                    buy.setUser_name(peopleEd.getText().toString());
                    buy.setFreight(freight);
                    buy.setNums(""+shopNums);
                    // The sum is rebuilt from price and freight with the same formatting as the
                    // on-screen total, so 40 plus 8 gives 48.00.
                    buy.setSum(""+df.format(price + Double.parseDouble(freight)));
                    buy.setGoods_info(buyShopInfoBeanArrayList);
                    Request<BuyRequest> buyRequest = new Request<>(buy);
                    buyRequest.setService("71");
                    HttpCommon.getInstance().postAsObj(buyRequest, new ResultCallback<Respones<BuyShopResponse>>() {
                        @Override
                        public void onError(okhttp3.Request request, Exception e) {
                            ToastUtill.showToast(mContext, e.getMessage());
                        }
                        @Override
                        public void onResponse(Respones<BuyShopResponse> response) {
                            // The server message is shown in both outcomes; only error 0 also
                            // opens the payment screen with the server's own order number and
                            // total.
                            if(response.getError()==0){
                                Intent intent=new Intent(mContext,PayActivity.class);
                                intent.putExtra("order_no",response.getData().getOrder_no());
                                intent.putExtra("price",response.getData().getTotal());
                                startActivity(intent);
                            }
                            ToastUtill.showToast(mContext, response.getMsg());
                        }
                    });
                }else{
                    ToastUtill.showToast(mContext,"收货信息不能为空!");
                }
                break;
        }
    }

    /**
     * Draws one row per item bean and edits each bean's num in place; every edit calls change() so
     * the activity's totals are refreshed.
     */
    private class BuyAdapter extends BaseAdapter {
        private ArrayList<BuyShopInfoBean> buyShopInfoBeanArrayList = new ArrayList<>();
        private ArrayList<FreightResponse> freightResponses=new ArrayList<>();
        private Context context;
        private LayoutInflater inflater;

        public BuyAdapter(Context context, ArrayList<BuyShopInfoBean> buyShopInfoBeanArrayList, ArrayList<FreightResponse> freightResponses) {
            this.context = context;
            this.buyShopInfoBeanArrayList = buyShopInfoBeanArrayList;
            this.freightResponses=freightResponses;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return buyShopInfoBeanArrayList.size();
        }

        @Override
        public Object getItem(int position) {
            return buyShopInfoBeanArrayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;
            // Recycled rows reuse their cached ViewHolder, but the listeners are set again below
            // so they act on this call's position.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.buy_shop_item, parent, false);
                holder.shop_img = (ImageView) convertView.findViewById(R.id.shop_img);
                holder.subtract = (ImageView) convertView.findViewById(R.id.subtract);
                holder.add = (ImageView) convertView.findViewById(R.id.add);
                holder.shop_name = (TextView) convertView.findViewById(R.id.shop_name);
                holder.shop_size = (TextView) convertView.findViewById(R.id.shop_size);
                holder.shop_price = (TextView) convertView.findViewById(R.id.shop_price);
                holder.shop_num = (TextView) convertView.findViewById(R.id.shop_num);
                holder.shop_num_txt = (TextView) convertView.findViewById(R.id.shop_num_txt);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Glide.with(context).load(buyShopInfoBeanArrayList.get(position).getCover()).error(R.mipmap.ic_launcher).into(holder.shop_img);
            holder.shop_name.setText(buyShopInfoBeanArrayList.get(position).getTitle());
            holder.shop_size.setText("净含量:" + buyShopInfoBeanArrayList.get(position).getGoods_style());
            holder.shop_price.setText("¥" + buyShopInfoBeanArrayList.get(position).getNow_price());
            holder.shop_num.setText("x" + buyShopInfoBeanArrayList.get(position).getNum());
            holder.shop_num_txt.setText(buyShopInfoBeanArrayList.get(position).getNum());
            final ViewHolder finalHolder = holder;
            holder.subtract.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Minus stops at a count of 1, so a row never reaches zero; at 1 the click
                    // does nothing.
                    if (Integer.parseInt(buyShopInfoBeanArrayList.get(position).getNum()) != 1) {
                        buyShopInfoBeanArrayList.get(position).setNum(Integer.parseInt(buyShopInfoBeanArrayList.get(position).getNum()) - 1 + "");
                        finalHolder.shop_num.setText("x" + buyShopInfoBeanArrayList.get(position).getNum());
                        finalHolder.shop_num_txt.setText(buyShopInfoBeanArrayList.get(position).getNum());
                        change();
                    }
                }
            });

            holder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current count is read from the row's text rather than the bean and
                    // checked against the stock limit. With stock 5, a row showing 5 gets the
                    // over-stock toast instead of becoming 6.
                    amount = Integer.parseInt(finalHolder.shop_num_txt.getText().toString());
                    if (amount >= Integer.parseInt(stock)) {
                        ToastUtill.showToast(mContext, "超出库存！");
                    } else {
                        buyShopInfoBeanArrayList.get(position).setNum(Integer.parseInt(buyShopInfoBeanArrayList.get(position).getNum()) + 1 + "");
                        finalHolder.shop_num.setText("x" + buyShopInfoBeanArrayList.get(position).getNum());
                        finalHolder.shop_num_txt.setText(buyShopInfoBeanArrayList.get(position).getNum());
                    }
                    // Runs even when the add was refused, which only recomputes unchanged totals.
                    change();
                }
            });
            return convertView;
        }

        /**
         * Caches one row's views in the row's tag so getView avoids repeated findViewById calls.
         */
        class ViewHolder {
            private ImageView shop_img;
            private ImageView subtract;
            private ImageView add;
            private TextView shop_name;
            private TextView shop_size;
            private TextView shop_price;
            private TextView shop_num;
            private TextView shop_num_txt;

        }
    }
}
