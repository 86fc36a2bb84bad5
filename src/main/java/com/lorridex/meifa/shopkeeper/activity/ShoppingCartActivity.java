/*
 * Shows the signed-in user's shopping cart as a list and lets the user select items, change
 * quantities or delete items, then passes the selected items to BuyActivity for checkout. getData
 * sends two independent asynchronous requests. One loads the cart items into shoppingCartArrayList
 * and builds a new ShoppingCartAdapter around that same list. The other stores the freight rule
 * that checkout waits for. The activity and its inner adapter share that list and each item's
 * selected flag, so the select-all button, the totals in add() and the pay button all read what
 * the adapter's row buttons change. A receiver registered in onResume reloads the cart whenever a
 * "shop_refresh" broadcast arrives, and onDestroy unregisters it.
 */
package com.lorridex.meifa.shopkeeper.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.lorridex.meifa.message.bean.SystemMsgRequest;
import com.lorridex.meifa.shopkeeper.bean.AmendShopNumRequest;
import com.lorridex.meifa.shopkeeper.bean.BuyShopInfoBean;
import com.lorridex.meifa.shopkeeper.bean.DeleteShopRequest;
import com.lorridex.meifa.shopkeeper.bean.FreightResponse;
import com.lorridex.meifa.shopkeeper.bean.ShoppingCart;
import com.lorridex.meifa.shopkeeper.bean.ShoppingCartResponse;
import com.solratix.framework.base.BaseActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 购物车
 */
public class ShoppingCartActivity extends BaseActivity {
    /**
     * Stays null until the first successful cart response, which is why the select-all branch
     * checks it before use.
     */
    private ShoppingCartAdapter shoppingCartAdapter;
    private ListView shoppingCartList;
    @BindView(R.id.gong)
    TextView gong;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.selected)
    ImageView selectedImg;
    @BindView(R.id.freight)
    TextView freight;
    /**
     * Replaced by reference on every successful load, not refilled. The adapter built in the same
     * callback wraps this exact object.
     */
    private ArrayList<ShoppingCart> shoppingCartArrayList = new ArrayList<>();
    /**
     * Sent as "0" together with pageSize in the cart request; nothing in this class changes either
     * value.
     */
    private String pageNum = "0"; //页数
    private String pageSize = "0"; //条数
    /**
     * Mirrors the select-all icon. onClick flips it, and add() recomputes it from the items'
     * flags.
     */
    private boolean allSelected = false; //购物车全选
    /**
     * Created only on the first onResume, so later resumes do not register a second receiver.
     */
    private ShoppingCartRefreshReceiver shoppingCartRefreshReceiver;
    /**
     * Null until the freight request succeeds, and checkout does nothing while it is null. The pay
     * branch may overwrite its price with "-1".
     */
    private FreightResponse freightResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title reads "(0)" at this point because nothing has loaded yet. getData's callback
        // rewrites it with the loaded count.
        setContentView(R.layout.activity_shopping_cart,"购物车(" + shoppingCartArrayList.size() + ")");
        ButterKnife.bind(this);
        initView();
        initListener();
        getData();

    }

    @Override
    protected void initView() {
        shoppingCartList = (ListView) findViewById(R.id.shopping_cart_list);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //注册广播用于购物车数
        if (shoppingCartRefreshReceiver == null) {
            shoppingCartRefreshReceiver = new ShoppingCartRefreshReceiver();
            IntentFilter intentFilter = new IntentFilter("shop_refresh");
            registerReceiver(shoppingCartRefreshReceiver,intentFilter);
        }
    }

    /**
     * Both requests run concurrently and may answer in either order. The cart callback rebuilds
     * the list view, while the freight callback only stores data.
     */
    private void getData() {
        Request<SystemMsgRequest> systemRequest = new Request<>(new SystemMsgRequest(pageNum,pageSize,spUtil.getUserId()));
        systemRequest.setService("51");
        HttpCommon.getInstance().postAsObj(systemRequest, new ResultCallback<Respones<ShoppingCartResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                ToastUtill.showToast(mContext,e.getMessage());
            }

            @Override
            public void onResponse(Respones<ShoppingCartResponse> response) {
                if (response.getError() == 0){
                    shoppingCartArrayList = response.getData().getList();
                    // A new adapter on each load means that, after a refresh broadcast, the list
                    // view shows an adapter over the reloaded list rather than the cleared one.
                    shoppingCartAdapter = new ShoppingCartAdapter(mContext,shoppingCartArrayList);
                    shoppingCartList.setAdapter(shoppingCartAdapter);
                    tv_title.setText("购物车(" + shoppingCartArrayList.size() + ")");

                }else {
                    ToastUtill.showToast(mContext,response.getMsg());
                }
            }
        });

        // The freight request sends an empty Object as its body; only the service code
        // distinguishes it.
        Request<Object> getFreight = new Request<Object>(new Object());
        getFreight.setService("70");
        HttpCommon.getInstance().postAsObj(getFreight, new ResultCallback<Respones<FreightResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                ToastUtill.showToast(mContext,e.getMessage());
            }

            @Override
            public void onResponse(Respones<FreightResponse> response) {
                if (response.getError() == 0){
                    freightResponse = response.getData();
                }else {
                    ToastUtill.showToast(mContext,response.getMsg());
                }
            }
        });
    }

    /**
     * Back, liner and add are bound to this handler, but the switch has no case for them, so
     * clicking them does nothing here.
     */
    @OnClick({R.id.back,R.id.liner,R.id.pay,R.id.selected,R.id.add})
    public void onClick(View view){
        switch (view.getId()){
            // Sets every item's flag to the new state. When an adapter exists, its add() then
            // recomputes the total, the pay count and the icon from those flags.
            case R.id.selected: //全选
                if (!allSelected){
                    //未选中
                    selectedImg.setImageDrawable(getResources().getDrawable(R.mipmap.selected));
                    allSelected = true;
                    for (int i = 0; i<shoppingCartArrayList.size() ;i++){
                        shoppingCartArrayList.get(i).setSelected(true);
                    }
                }else {
                    //选择
                    selectedImg.setImageDrawable(getResources().getDrawable(R.mipmap.no_selected));
                    allSelected = false;
                    for (int i = 0; i<shoppingCartArrayList.size() ;i++){
                        shoppingCartArrayList.get(i).setSelected(false);
                    }
                }
                // Whenever an adapter exists, add() overwrites this label with the selected count.
                // With an empty list, add()'s loop never runs, so "(0)" stays.
                pay.setText("结算(" + shoppingCartArrayList.size() + ")");
                if (shoppingCartAdapter != null) {
                    shoppingCartAdapter.add();
                    shoppingCartAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.pay://结算
                    //跳转至商城结算接口
                    // Checking out waits for the freight rule, which BuyActivity needs.
                    if(shoppingCartArrayList.size() >0 && freightResponse != null){
                        Intent intent = new Intent(mContext,BuyActivity.class);
                        ArrayList<BuyShopInfoBean> buyShopInfoBeanArrayList = new ArrayList<BuyShopInfoBean>();
                        // Ends as the smallest stock among the selected items, for example "5",
                        // "3", "8" gives "3". It stays null when nothing is selected, and
                        // BuyActivity still starts with an empty shopList.
                        String stock = null;
                        for (int i = 0; i < shoppingCartArrayList.size(); i++) {
                            if (shoppingCartArrayList.get(i).isSelected()){
                                BuyShopInfoBean buyShopInfoBean = new BuyShopInfoBean();
                                buyShopInfoBean.setOriginal_price(shoppingCartArrayList.get(i).getOriginal_price());
                                buyShopInfoBean.setUser_id(spUtil.getUserId());
                                buyShopInfoBean.setGoods_id(shoppingCartArrayList.get(i).getGoods_id());
                                buyShopInfoBean.setTitle(shoppingCartArrayList.get(i).getTitle());
                                buyShopInfoBean.setCover(shoppingCartArrayList.get(i).getCover());
                                buyShopInfoBean.setGoods_style(shoppingCartArrayList.get(i).getGoods_style());
                                buyShopInfoBean.setNow_price(shoppingCartArrayList.get(i).getNow_price());
                                buyShopInfoBean.setNum(shoppingCartArrayList.get(i).getNum() + "");
                                buyShopInfoBean.setStyle_id(shoppingCartArrayList.get(i).getStyle_id());
                                buyShopInfoBean.set_id(shoppingCartArrayList.get(i).get_id());
                                buyShopInfoBeanArrayList.add(buyShopInfoBean);
                                // Values are compared numerically after Integer.parseInt, so "10"
                                // counts as larger than "9". A non-numeric stock string throws
                                // NumberFormatException.
                                if (stock == null || Integer.parseInt(shoppingCartArrayList.get(i).getStock()) < Integer.parseInt(stock)) stock = shoppingCartArrayList.get(i).getStock();
                            }

                        }
                        intent.putExtra("shopList",buyShopInfoBeanArrayList);
                        intent.putExtra("stock", stock);
                        ArrayList<FreightResponse> freightResponses = new ArrayList<FreightResponse>();
                        freightResponses.add(freightResponse);
                        // For status "2", the list holds the one response. Otherwise the same
                        // object gets price "-1" and is added a second time, so both entries, and
                        // the field itself for later checkouts, show "-1".
                        if("2".equals(freightResponse.getStatus())){
                            intent.putExtra("freightResponses",freightResponses);
                        }else{
                            freightResponse.setPrice("-1");
                            freightResponses.add(freightResponse);
                            intent.putExtra("freightResponses",freightResponses);
                        }
                        startActivity(intent);
                    }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onResume.
        unregisterReceiver(shoppingCartRefreshReceiver);
    }

    //用于购物车数量的刷新
    class ShoppingCartRefreshReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            shoppingCartArrayList.clear();
            getData();
        }
    }

    /**
     * When getData builds it, shoppingCartResponseArrayList is the same object as the activity's
     * shoppingCartArrayList. Reads through either name therefore see the same items and selected
     * flags.
     */
    private class ShoppingCartAdapter extends BaseAdapter{
        private Context context;
        private LayoutInflater inflater;
        /**
         * Holds the holder of whichever row getView bound most recently, not one per row.
         */
        private ViewHolder viewHolder;
        private boolean selected = false;
        /**
         * Row of the most recent +/- tap; amendShopNum takes it when it sends the request, and its
         * callback updates the item at that index when the response arrives.
         */
        private int pos;
        private ArrayList<ShoppingCart> shoppingCartResponseArrayList = new ArrayList<>();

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
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row inflates the layout and caches its views in a ViewHolder stored as the
            // tag. A recycled row gets its holder back from the tag.
            if (convertView == null){
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.shopping_cart_item,parent,false);
                viewHolder.delete = (TextView) convertView.findViewById(R.id.delete);
                viewHolder.shop_name = (TextView) convertView.findViewById(R.id.shop_name);
                viewHolder.shop_color = (TextView) convertView.findViewById(R.id.shop_color);
                viewHolder.now_shop_price = (TextView) convertView.findViewById(R.id.now_shop_price);
                viewHolder.shop_price = (TextView) convertView.findViewById(R.id.shop_price);
                viewHolder.shop_num = (TextView) convertView.findViewById(R.id.shop_num);
                viewHolder.shop_img = (ImageView) convertView.findViewById(R.id.shop_img);
                viewHolder.subtract = (ImageView) convertView.findViewById(R.id.subtract);
                viewHolder.select_img = (ImageView) convertView.findViewById(R.id.select_img);
                viewHolder.add = (ImageView) convertView.findViewById(R.id.add);
                viewHolder.subtract = (ImageView) convertView.findViewById(R.id.subtract);
                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.shop_name.setText(shoppingCartResponseArrayList.get(position).getTitle());
            viewHolder.shop_color.setText(shoppingCartResponseArrayList.get(position).getGoods_style());
            viewHolder.now_shop_price.setText("¥" + shoppingCartResponseArrayList.get(position).getNow_price());
            viewHolder.shop_num.setText(shoppingCartResponseArrayList.get(position).getNum());
            viewHolder.shop_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中横线
            viewHolder.shop_price.setText("¥" + shoppingCartResponseArrayList.get(position).getOriginal_price());
            // Glide loads the cover URL and shows the launcher icon if loading fails.
            Glide.with(context).load(shoppingCartResponseArrayList.get(position).getCover()).error(R.mipmap.ic_launcher).into(viewHolder.shop_img);
            //是否选中
             selected = shoppingCartArrayList.get(position).isSelected();
            if (!selected){
                viewHolder.select_img.setImageDrawable(getResources().getDrawable(R.mipmap.no_selected));
            }else {
                viewHolder.select_img.setImageDrawable(getResources().getDrawable(R.mipmap.selected));
            }
            viewHolder.select_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = shoppingCartArrayList.get(position).isSelected();
                    if (!selected){
                        viewHolder.select_img.setImageDrawable(getResources().getDrawable(R.mipmap.selected));
                        shoppingCartArrayList.get(position).setSelected(true);
                    }else{
                        viewHolder.select_img.setImageDrawable(getResources().getDrawable(R.mipmap.no_selected));
                        shoppingCartArrayList.get(position).setSelected(false);
                    }
                    // Recomputes the totals and the select-all state, then notifies the adapter so
                    // rows redraw from the updated flags.
                    add();
                }
            });
            viewHolder.add.setOnClickListener(new View.OnClickListener() {  //加号
                @Override
                public void onClick(View v) {
                    pos = position;
                    // Sends the current quantity plus one as a string, for example "2" becomes
                    // "3". The local count changes only when the server accepts the new quantity.
                    amendShopNum(shoppingCartArrayList.get(position).get_id(),(Integer.parseInt(shoppingCartResponseArrayList.get(position).getNum()) +1 ) + "",shoppingCartArrayList.get(position).getStyle_id());
                }
            });
            viewHolder.subtract.setOnClickListener(new View.OnClickListener() { //减号
                @Override
                public void onClick(View v) {
                    pos = position;
                    // At a quantity of 1, no request is sent, so this button never lowers a
                    // quantity below 1.
                    if (!(Integer.parseInt(shoppingCartResponseArrayList.get(position).getNum()) == 1)){
                        amendShopNum(shoppingCartArrayList.get(position).get_id(),(Integer.parseInt(shoppingCartResponseArrayList.get(position).getNum()) - 1 ) + "",shoppingCartArrayList.get(position).getStyle_id());
                    }
                }
            });
            viewHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The delete request carries a list holding just this row's item id.
                    ArrayList<String> list = new ArrayList<String>();
                    list.add(shoppingCartArrayList.get(position).get_id());
                    Request<DeleteShopRequest> deleteShopRequestRequest = new Request<>(new DeleteShopRequest(spUtil.getUserId(),list));
                    deleteShopRequestRequest.setService("53");
                    HttpCommon.getInstance().postAsObj(deleteShopRequestRequest, new ResultCallback<Respones<Object>>() {
                        @Override
                        public void onError(okhttp3.Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(Respones<Object> response) {
                            ToastUtill.showToast(mContext,response.getMsg());
                            if (response.getError() == 0){
                                // Removes by the position captured when the row was bound, then
                                // redraws. The server's message is shown as a toast whether or not
                                // the delete succeeded.
                                shoppingCartArrayList.remove(position);
                                shoppingCartAdapter.notifyDataSetChanged();
                                //发送刷新广播
                                Intent intent = new Intent("refresh");
                                sendBroadcast(intent);
                            }
                        }
                    });
                }
            });
            return convertView;
        }
        private void amendShopNum(String id,final String num,String style_id) {
            // Captures the row index at send time, so a later tap that changes the field cannot
            // redirect this request's callback.
            final int pos = this.pos;
            Request<AmendShopNumRequest> amendShopNumRequestRequest = new Request<AmendShopNumRequest>(new AmendShopNumRequest(id,num,style_id));
            amendShopNumRequestRequest.setService("52");
            HttpCommon.getInstance().postAsObj(amendShopNumRequestRequest, new ResultCallback<Respones<Object>>() {
                @Override
                public void onError(okhttp3.Request request, Exception e) {
                }

                @Override
                public void onResponse(Respones<Object> response) {
                    if (response.getError() == 0){
                        // Quantity is updated only after the server accepts it. Totals are
                        // recomputed only for a selected item, because unselected items do not
                        // count toward them.
                        shoppingCartResponseArrayList.get(pos).setNum(num);
                        shoppingCartAdapter.notifyDataSetChanged();
                        if (shoppingCartResponseArrayList.get(pos).isSelected()){
                            add();
                        }
                    }else {
                        ToastUtill.showToast(mContext,response.getMsg());
                    }
                }
            });
        }

        /**
         * Sums now_price × num over the selected items. For example, a selected item at "12.5" ×
         * "2" plus another at "3.00" × "1" gives 28.0, shown as "¥28.00" with a pay count of 2.
         */
        private void add() {
            //刷新合计
            double gong = 0.00;
            //格式化
            DecimalFormat df = new DecimalFormat("######0.00");
            int selectNum = 0;
            // The labels and the select-all icon are written on every pass, so the values left
            // after the last item are what the user sees. An empty list leaves all three
            // untouched.
            for (int i = 0; i<shoppingCartArrayList.size() ;i++){
                if (shoppingCartArrayList.get(i).isSelected()){
                    //选中
                    gong += Double.parseDouble(shoppingCartArrayList.get(i).getNow_price()) * Integer.parseInt(shoppingCartArrayList.get(i).getNum());
                    selectNum++;
                }
                // The "######0.00" pattern always shows two decimals, for example 28.0 → "28.00"
                // and 3.456 → "3.46".
                money.setText("¥" + df.format(gong));
                pay.setText("结算(" + selectNum + ")");
                //如果选中数等于集合长度
                if (selectNum == shoppingCartArrayList.size()){
                    selectedImg.setImageDrawable(getResources().getDrawable(R.mipmap.selected));
                    allSelected = true;
                }else {
                    selectedImg.setImageDrawable(getResources().getDrawable(R.mipmap.no_selected));
                    allSelected = false;
                }
                // Notifying causes getView to rebind the visible rows, which redraws each row's
                // selection icon from the item flags.
                shoppingCartAdapter.notifyDataSetChanged();
            }
        }

        /**
         * Caches one row's child views so getView avoids repeated findViewById calls on recycled
         * rows.
         */
        private class ViewHolder{
            private TextView shop_name,shop_color,shop_price,now_shop_price,shop_num,delete;
            private ImageView shop_img,select_img,add,subtract;
        }
    }
}
