/*
 * Shows one product's details and lets the user pick a style and quantity, then add it to the cart
 * or go to checkout. On create it reads the "id" extra, loads a description page into the WebView
 * and posts two independent async requests: one for the product (title, per-style prices, stock,
 * images) and one for the freight rules. Their callbacks fill the header views and the image
 * pager. The add, buy and style-row taps all open the same popup through showMenu, with the field
 * selected recording which one opened it. The popup's grid, quantity buttons and confirm button
 * read and write selectedPos and amount, which persist on the activity between popups.
 */
package com.lorridex.meifa.shopkeeper.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.lorridex.meifa.message.activity.AdWebActivity;
import com.lorridex.meifa.shopkeeper.adapter.SelectAdapter;
import com.lorridex.meifa.shopkeeper.bean.AddShoppingCartRequest;
import com.lorridex.meifa.shopkeeper.bean.BuyShopInfoBean;
import com.lorridex.meifa.shopkeeper.bean.FreightResponse;
import com.lorridex.meifa.shopkeeper.bean.ShopDetailsRequest;
import com.lorridex.meifa.shopkeeper.bean.ShopDetailsResponse;
import com.solratix.framework.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailsActivity extends BaseActivity {

    public static final int PULL_DOWN_TO_REFRESH = 0;
    public static final int PULL_UP_TO_LOAD_MORE = 1;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.buy)
    TextView buy;
    @BindView(R.id.shop_car)
    TextView shopCar;
    @BindView(R.id.other)
    TextView other;
    @BindView(R.id.now_prise)
    TextView now_prise;
    @BindView(R.id.prise)
    TextView prise;
    @BindView(R.id.sales)
    TextView sales;
    @BindView(R.id.select_style)
    TextView selectStyle;
    @BindView(R.id.other_txt)
    TextView otherTxt;
    @BindView(R.id.shop_imgs)
    ViewPager shopImgs;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.select)
    RelativeLayout select;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.freight)
    TextView freight;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Product id taken from the intent's "id" extra; it is used in the WebView URL, the details
     * request, the cart request and the checkout bean.
     */
    private String _id;
    private String style_id;
    private String shopNum;
    private int mRefreshMode = PULL_DOWN_TO_REFRESH;
    private RelativeLayout load_more;
    private RelativeLayout refresh_head;
    private ShopDetailsResponse shopDetailsResponse;
    private FreightResponse freightResponse;
    /**
     * One ImageView per image URL, built when the details response arrives; the pager adapter
     * hands out these same instances rather than creating views per page.
     */
    private ImageView[] imageViews;
    /**
     * Starts empty and is replaced by the response's image list in getData; the pager adapter's
     * count follows it.
     */
    private List<String> imgList = new ArrayList<>();
    /**
     * Holds each style's goods_style name in the same order as getStyle_price(), so a grid
     * position is also an index into the style list.
     */
    private ArrayList<String> amountList = new ArrayList<>();
    /**
     * Re-parsed from the popup's quantity text on every button press, so while a popup is open the
     * text view holds the authoritative count.
     */
    private int amount = 1;//购买数量
    private String selectedStyle;
    private String selectedPrice;
    /**
     * Index of the chosen style in amountList and getStyle_price(); stays -1 until a grid item is
     * tapped, and keeps its value across later popups.
     */
    private int selectedPos = -1;
    /**
     * Set by onClick before showMenu: 0 means add-to-cart, 1 means buy, -1 means the style row
     * opened the popup.
     */
    private int selected = -1;//该按钮是否被点击;-1代表无点击
    /**
     * Set true by the style-row tap and never reset here; from then on, popups restore the stored
     * quantity and highlighted style.
     */
    private boolean selectedType = false;//是否选择，true：已选择

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_details);
        ButterKnife.bind(this);
        // initView and getData both build requests from _id, so it has to be read before they run.
        _id = getIntent().getStringExtra("id");
        initView();
        initListener();
        getData();
    }

    @Override
    protected void initView() {
        // JavaScript is enabled for the details page; a plain WebViewClient keeps link navigation
        // inside this WebView instead of handing it to another app.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        // Keeps the part of SMART_SERVER before its first '?' and appends a fixed query carrying
        // the product id, so a base of the form A?B becomes A followed by the new query.
        webView.loadUrl(com.lorridex.comframwork.BuildConfig.SMART_SERVER.split("\\?")[0] + "?g=Portal&m=Manager&a=show_details&_id=" + _id);
    }

    @Override
    protected void initListener() {

    }

    /**
     * The two requests run independently and may complete in any order; showMenu checks both
     * response fields for null before using them.
     */
    private void getData() {
        Request<ShopDetailsRequest> shopDetailsActivityRequest = new Request<>(new ShopDetailsRequest(_id));
        shopDetailsActivityRequest.setService("8");
        HttpCommon.getInstance().postAsObj(shopDetailsActivityRequest, new ResultCallback<Respones<ShopDetailsResponse>>() {

            @Override
            public void onError(final okhttp3.Request request, final Exception e) {
                ToastUtill.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(Respones<ShopDetailsResponse> response) {

                // An error value of 0 is treated as success; any other value only shows the
                // server's message.
                if (response.getError() == 0) {
                    shopDetailsResponse = response.getData();
                    shopName.setText(shopDetailsResponse.getTitle());
                    // The header shows the first style's current and original price until a style
                    // is confirmed in the popup.
                    now_prise.setText("¥" + shopDetailsResponse.getStyle_price().get(0).getNow_price());
                    // Sets strike-through plus anti-aliasing on the original-price text's paint.
                    prise.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
                    prise.setText("原价:" + "¥" + shopDetailsResponse.getStyle_price().get(0).getOriginal_price());
                    sales.setText("销量:" + shopDetailsResponse.getSales());

                    // Copies each style's name in list order, which the popup grid displays and
                    // selectedPos indexes into.
                    for (int i = 0; i < shopDetailsResponse.getStyle_price().size(); i++) {
                        amountList.add(shopDetailsResponse.getStyle_price().get(i).getGoods_style());
                    }
                    imgList = shopDetailsResponse.getGoods_img();

                    // Builds one scaled ImageView per URL; Glide loads each image asynchronously
                    // and falls back to the launcher icon on error.
                    imageViews = new ImageView[imgList.size()];
                    for (int i = 0; i < imageViews.length; i++) {
                        ImageView imageView = new ImageView(mContext);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        imageViews[i] = imageView;
                        Glide.with(mContext)
                                .load(imgList.get(i)).error(R.mipmap.ic_launcher).into(imageView);
                    }
                    // The adapter is attached only after imageViews exists, since instantiateItem
                    // indexes straight into that array.
                    shopImgs.setAdapter(pagerAdapter);
                } else {
                    ToastUtill.showToast(mContext, response.getMsg());
                }

            }
        });


        // The freight request carries an empty body object and is tagged with service "70".
        Request<Object> getFreight = new Request<>(new Object());
        getFreight.setService("70");
        HttpCommon.getInstance().postAsObj(getFreight, new ResultCallback<Respones<FreightResponse>>() {

            @Override
            public void onError(final okhttp3.Request request, final Exception e) {
                ToastUtill.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(Respones<FreightResponse> response) {
                if (response.getError() == 0) {
                    freightResponse = response.getData();
                    freight.setText("运费:" + "¥" + freightResponse.getFreight());
                    // Status "2" shows the free-shipping threshold text built from getPrice(); any
                    // other status hides the other view. The buy branch of showMenu checks the
                    // same status.
                    if ("2".equals(freightResponse.getStatus())) {
                        otherTxt.setText("满" + freightResponse.getPrice() + "包邮");
                    } else {
                        other.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtill.showToast(mContext, response.getMsg());
                }

            }
        });


    }

    /**
     * The switch dispatches on the clicked view's id against R.id values; a bound view whose id
     * matches no case does nothing.
     */
    @OnClick({2131689830, 2131689760, 2131689838, 2131689510, 2131689643, 2131689680})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.add:
                // Tells the popup's confirm button to add the chosen style to the cart.
                selected = 0;
                showMenu();
                break;
            case R.id.buy:
                // Tells the popup's confirm button to open BuyActivity, and makes showMenu also
                // require the freight response.
                selected = 1;
                showMenu();
                break;
            case R.id.select:
                // Style-row tap: confirm will only update the header, and selectedType makes this
                // and every later popup restore the stored quantity and highlighted style.
                selected = -1;
                selectedType = true;//点击
                showMenu();
                break;
            case R.id.shop_car:
                // Opens the cart screen without passing any data.
                Intent intent = new Intent(mContext, ShoppingCartActivity.class);
                startActivity(intent);
                break;
        }
    }


    /**
     * Serves the prebuilt imageViews; isViewFromObject can compare by identity because
     * instantiateItem returns the view itself as the page key.
     */
    PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return imgList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(imageViews[position % imageViews.length]);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each position owns exactly one prebuilt view, which is added here and removed again
            // in destroyItem.
            container.addView(imageViews[position]);
            return imageViews[position];

        }

    };

    /**
     * Builds a new popup on each call, once the details response (and for buying, the freight) has
     * loaded; before that it does nothing. It reads and writes the shared fields selectedPos and
     * amount.
     */
    private void showMenu() {
        // && binds tighter than ||, so this returns when details are missing, or when buying
        // (selected 1) before freight has arrived; add and style-row popups need only the details.
        if (shopDetailsResponse == null || selected == 1 && freightResponse == null) {
            return;
        }
        // Inflated with no parent; the PopupWindow created below takes the view and sizes it with
        // its own wrap-content parameters.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.select, null);
        final ImageView shopImg = (ImageView) contentView.findViewById(R.id.shop_img);
        ImageView destroy = (ImageView) contentView.findViewById(R.id.destroy);
        final TextView price = (TextView) contentView.findViewById(R.id.shop_price);
        final TextView repertory = (TextView) contentView.findViewById(R.id.repertory);
        TextView what = (TextView) contentView.findViewById(R.id.what);
        final TextView select_size = (TextView) contentView.findViewById(R.id.select_size);
        final GridView shopSizeGrid = (GridView) contentView.findViewById(R.id.size);
        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.space);
        ImageView subtract = (ImageView) contentView.findViewById(R.id.subtract);
        ImageView add = (ImageView) contentView.findViewById(R.id.add);
        final TextView shopNums = (TextView) contentView.findViewById(R.id.shop_num_txt);
        final Button sure = (Button) contentView.findViewById(R.id.sure);

        what.setText(shopDetailsResponse.getDescription());
        Glide.with(mContext).load(shopDetailsResponse.getCover()).error(R.mipmap.ic_launcher).into(shopImg);
        // Shows a range from the first style's current price to the last style's, taken in list
        // order; for styles priced 10, 15 and 20 it shows ¥10-20.
        price.setText("¥" + shopDetailsResponse.getStyle_price().get(0).getNow_price() + "-" + shopDetailsResponse.getStyle_price().get(shopDetailsResponse.getStyle_price().size() - 1).getNow_price());
        // A fresh adapter over the shared amountList is created for every popup.
        final SelectAdapter adapter = new SelectAdapter(mContext, amountList);
        shopSizeGrid.setAdapter(adapter);

        // The "1" branch needs selected at -1 with selectedType false; every other case shows the
        // stored amount and passes selectedPos to the adapter to mark the highlighted style.
        if (selected == -1 && !selectedType) {
            shopNums.setText("1");
        } else {
            shopNums.setText("" + amount);
            adapter.clickPos(selectedPos);
            adapter.notifyDataSetChanged();
        }

        // The last argument makes the popup focusable, so it receives key and touch input; the
        // interceptor returns false, so touches reach its content unchanged.
        final PopupWindow popupWindow = new PopupWindow(contentView,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.menu_ba));
        //显示popupwindow
        popupWindow.showAtLocation(lin, Gravity.FILL, lin.getWidth(), -57);
        // Both the space area and the destroy icon only dismiss; the chosen style and amount are
        // left as they are.
        linearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        destroy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        //设置GridView每个item的点击监听事件
        shopSizeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // A grid tap highlights the item, updates the label, stores selectedPos, and swaps
                // the price range for that style's single price and stock.
                adapter.clickPos(position);
                adapter.notifyDataSetChanged();
                select_size.setText("选择 " + amountList.get(position));
                selectedPos = position;
                price.setText("¥" + shopDetailsResponse.getStyle_price().get(selectedPos).getNow_price());
                repertory.setText("库存  " + shopDetailsResponse.getStyle_price().get(selectedPos).getStock());

            }
        });


        subtract.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Never goes below 1: a count of 3 becomes 2, while 1 stays 1.
                amount = Integer.parseInt(shopNums.getText().toString());
                if (amount == 1) {
                } else {
                    amount = amount - 1;
                    shopNums.setText("" + amount);
                }
            }
        });
        add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Increment is refused until a style is chosen and is capped at that style's
                // stock: with stock "5", 4 becomes 5, and at 5 a toast appears instead.
                amount = Integer.parseInt(shopNums.getText().toString());
                if (selectedPos == -1) {
                    ToastUtill.showToast(mContext, "请选择款式！");
                } else {
                    if (amount >= Integer.parseInt(shopDetailsResponse.getStyle_price().get(selectedPos).getStock())) {
                        ToastUtill.showToast(mContext, "超出库存");
                    } else {
                        amount = amount + 1;
                        shopNums.setText("" + amount);
                    }
                }


            }
        });

        sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Reads the displayed count, then picks a branch from selectedPos and selected;
                // the style must be chosen for any branch except the toast one.
                amount = Integer.parseInt(shopNums.getText().toString());
                // Add-to-cart branch: updates the header with the chosen style, dismisses the
                // popup and posts the user id, product id, style id and quantity string with
                // service "50".
                if (selectedPos != -1 && selected == 0) {
                    selectedStyle = amountList.get(selectedPos);
                    selectStyle.setText("选择：" + selectedStyle + "款式");
                    selectedPrice = "¥" + shopDetailsResponse.getStyle_price().get(selectedPos).getNow_price();
                    now_prise.setText(selectedPrice);
                    prise.setText("原价:" + "¥" + shopDetailsResponse.getStyle_price().get(selectedPos).getOriginal_price());
                    popupWindow.dismiss();
                    //加入购物车
                    Request<AddShoppingCartRequest> addShoppingCartRequestRequest = new Request<>(new AddShoppingCartRequest(spUtil.getUserId(), _id, shopDetailsResponse.getStyle_price().get(selectedPos).getStyle_id(), "" + amount));
                    addShoppingCartRequestRequest.setService("50");
                    HttpCommon.getInstance().postAsObj(addShoppingCartRequestRequest, new ResultCallback<Respones<Object>>() {

                        @Override
                        public void onError(final okhttp3.Request request, final Exception e) {
                            ToastUtill.showToast(mContext, e.getMessage());
                        }

                        @Override
                        public void onResponse(Respones<Object> response) {
                            // The server message is shown whatever the outcome; only on success is
                            // a broadcast with action "refresh" sent.
                            ToastUtill.showToast(mContext, response.getMsg());
                            if (response.getError() == 0) {
                                Intent intent = new Intent("refresh");
                                sendBroadcast(intent);
                            }

                        }
                    });
                    // Unless the style row has been used, the quantity resets to 1 so the next
                    // popup starts from 1.
                    if (selectedType) {
                    } else {
                        amount = 1;
                    }
                } else if (selectedPos != -1 && selected == 1) {
                    selectedStyle = amountList.get(selectedPos);
                    selectStyle.setText("选择：" + selectedStyle + "款式");
                    selectedPrice = "¥" + shopDetailsResponse.getStyle_price().get(selectedPos).getNow_price();
                    now_prise.setText(selectedPrice);
                    prise.setText("原价:" + "¥" + shopDetailsResponse.getStyle_price().get(selectedPos).getOriginal_price());
                    popupWindow.dismiss();
                    Intent intent = new Intent(mContext, BuyActivity.class);
                    BuyShopInfoBean buyShopInfoBean = new BuyShopInfoBean();
                    buyShopInfoBean.setUser_id(spUtil.getUserId());
                    buyShopInfoBean.setGoods_id(_id);
                    buyShopInfoBean.setOriginal_price(shopDetailsResponse.getStyle_price().get(selectedPos).getOriginal_price());
                    buyShopInfoBean.setStyle_id(shopDetailsResponse.getStyle_price().get(selectedPos).getStyle_id());
                    buyShopInfoBean.setTitle(shopDetailsResponse.getTitle());
                    buyShopInfoBean.setCover(shopDetailsResponse.getCover());
                    buyShopInfoBean.setGoods_style(shopDetailsResponse.getStyle_price().get(selectedPos).getGoods_style());
                    buyShopInfoBean.setNow_price(shopDetailsResponse.getStyle_price().get(selectedPos).getNow_price());
                    buyShopInfoBean.setNum("" + amount);

                    ArrayList<BuyShopInfoBean> buyShopInfoBeanArrayList = new ArrayList<>();
                    buyShopInfoBeanArrayList.add(buyShopInfoBean);
                    // The single-item list goes under "shopList", and the style's stock string
                    // goes under "stock".
                    intent.putExtra("shopList", buyShopInfoBeanArrayList);
                    intent.putExtra("stock", shopDetailsResponse.getStyle_price().get(selectedPos).getStock());
                    ArrayList<FreightResponse> freightResponses = new ArrayList<>();
                    freightResponses.add(freightResponse);
                    // The freight object is loaded here: showMenu opens no buy popup without it.
                    if ("2".equals(freightResponse.getStatus())) {
                        intent.putExtra("freightResponses", freightResponses);
                    } else {
                        freightResponse.setPrice("-1");
                        freightResponses.add(freightResponse);
                        intent.putExtra("freightResponses", freightResponses);
                    }
                    startActivity(intent);
                    // Same quantity reset as in the cart branch.
                    if (!selectedType) {
                        amount = 1;
                    }
                } else if (selectedPos == -1) {
                    ToastUtill.showToast(mContext, "请选择款式！");
                } else if (selectedType) {
                    selectedStyle = amountList.get(selectedPos);
                    selectStyle.setText("选择：" + selectedStyle + "款式");
                    selectedPrice = "¥" + shopDetailsResponse.getStyle_price().get(selectedPos).getNow_price();
                    now_prise.setText(selectedPrice);
                    prise.setText("原价:" + "¥" + shopDetailsResponse.getStyle_price().get(selectedPos).getOriginal_price());
                    popupWindow.dismiss();
                }

            }
        });

    }

    /**
     * Any message opens AdWebActivity, whatever its what or data fields hold, passing a fixed page
     * URL ending in this product's _id as "url".
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Intent intent = new Intent(mContext, AdWebActivity.class);
            intent.putExtra("url", "http://shop.example/index.php?g=Portal&m=Manager&a=show_details&_id=" + _id);
            startActivity(intent);
        }
    };
}
