/*
 * Builds a shop home screen: a fixed grid of eight categories, two horizontal product lists, a
 * cart-count badge and an ad banner hosted in a child SlideFragment. initView runs from
 * onCreateView and finds every view; initListen and getData run from onActivityCreated, so both
 * can rely on those view fields. getData fires four asynchronous posts through HttpCommon, and
 * each answer fills its own widget. Each list answer replaces both the list field and its adapter,
 * and click handlers read that field by position. A receiver registered in onResume re-fetches the
 * cart count whenever a "refresh" broadcast arrives, and onDestroy unregisters it.
 */
package com.lorridex.meifa.shopkeeper.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorridex.comframwork.utill.http.Request;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.meifa.R;
import com.lorridex.meifa.message.bean.SystemMsgRequest;
import com.lorridex.meifa.shopkeeper.activity.ChatActivity;
import com.lorridex.meifa.shopkeeper.activity.ShopDetailsActivity;
import com.lorridex.meifa.shopkeeper.activity.ShopListActivity;
import com.lorridex.meifa.shopkeeper.activity.ShoppingCartActivity;
import com.lorridex.meifa.shopkeeper.adapter.HotOrTimeShopAdapter;
import com.lorridex.meifa.shopkeeper.adapter.ShopTypeAdapter;
import com.lorridex.meifa.shopkeeper.bean.AdBean;
import com.lorridex.meifa.shopkeeper.bean.AdRequest;
import com.lorridex.meifa.shopkeeper.bean.AdResponse;
import com.lorridex.meifa.shopkeeper.bean.HotOrTime;
import com.lorridex.meifa.shopkeeper.bean.HotOrTimeRequest;
import com.lorridex.meifa.shopkeeper.bean.HotOrTimeResponse;
import com.lorridex.meifa.shopkeeper.bean.ShoppingCartResponse;
import com.lorridex.meifa.shopkeeper.bean.Types;
import com.lorridex.meifa.shopkeeper.util.PhoneUtil;
import com.solratix.framework.base.BaseFragment;
import com.solratix.framework.util.ViewUtil;
import com.solratix.framework.widget.fragment.OnSlidePageClickListener;
import com.solratix.framework.widget.fragment.SlideFragment;
import com.solratix.framework.widget.fragment.SlideInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 快商店铺fragment
 */
public class ShopkeeperFragment extends BaseFragment {

    /**
     * Kept from onAttach; onResume registers the broadcast receiver on this activity.
     */
    Activity hostActivity;
    private RecyclerView hotRecycler,timeRecycler;
    private EditText search;
    private TextView hot_more,time_more,shopping_cart_num;
    private LinearLayout ads_list_linlay;
    private GridView trade_grid;
    private ImageView kefuImg,shopping_cart_img;
    /**
     * Banner data; the slide click handler indexes it by page position, so it must match the pages
     * shown.
     */
    private List<SlideInfo> slideInfoList = new ArrayList<>();
    private SlideFragment slideFragment;
    /**
     * Child manager, so the banner fragment lives inside this fragment's lifecycle and is
     * committed into ads_list_linlay.
     */
    private FragmentManager fragmentManager;
    private ArrayList<Types> typesArrayList = new ArrayList<>();
    private HotOrTimeShopAdapter hotAdapter, timeAdapter;
    /**
     * Replaced wholesale by each successful answer; the item click handler reads whichever list
     * the field holds at click time.
     */
    private ArrayList<HotOrTime> hotList = new ArrayList<>();
    private ArrayList<HotOrTime> timeList = new ArrayList<>();
    /**
     * Both paging values are sent unchanged in the cart request; nothing in this class changes
     * them.
     */
    private String pageNum = "0";
    private String pageSize = "0";
    private String keyword;// 搜索内容
    /**
     * Stays null until the first onResume, which is what lets onResume register only once.
     */
    private RefreshNumReceiver refreshNumReceiver;
    /**
     * Parallel to typeImg: entry i of each makes category i, and the grid sends position + 1 as
     * "type", so reordering these changes which category each tile opens.
     */
    private String[] type = new String[]{"热烫","冷烫","染发","洗护","工具","机器","书籍","杂项"};
    private int[] typeImg = new int[]{R.mipmap.hot_icon, R.mipmap.leng, R.mipmap.ran, R.mipmap.xi,
            R.mipmap.gong, R.mipmap.ji, R.mipmap.shu, R.mipmap.za};
    /**
     * Replaced by each ad answer and then mapped into SlideInfo objects.
     */
    private ArrayList<AdBean> adBeen=new ArrayList<>();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        hostActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shopkeeper, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Listeners and requests start here, after onCreateView has run initView, because both
        // touch the view fields set there.
        super.onActivityCreated(savedInstanceState);
        initListen();
        getData();
    }

    private void initView(View view) {
        ads_list_linlay = (LinearLayout) view.findViewById(R.id.ads_list_linlay);
        trade_grid = (GridView) view.findViewById(R.id.trade_list);
        hotRecycler = (RecyclerView) view.findViewById(R.id.hot_recycler);
        timeRecycler = (RecyclerView) view.findViewById(R.id.time_recycler);
        kefuImg = (ImageView) view.findViewById(R.id.kefu);
        shopping_cart_img = (ImageView) view.findViewById(R.id.shopping_cart);
        shopping_cart_num = (TextView) view.findViewById(R.id.shopping_cart_num);
        search = (EditText) view.findViewById(R.id.search);
        // A text input class without the multi-line flag keeps the field single-line, so the
        // keyboard shows the search action that the editor listener checks for.
        search.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        search.setInputType(InputType.TYPE_CLASS_TEXT);
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        hot_more = (TextView) view.findViewById(R.id.hot_more);
        time_more = (TextView) view.findViewById(R.id.time_more);
        // Each RecyclerView needs its own LayoutManager, because one instance cannot be attached
        // to two lists at once.
        LinearLayoutManager linlayManager = new LinearLayoutManager(getActivity());
        linlayManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotRecycler.setLayoutManager(linlayManager);
        LinearLayoutManager linlayMag = new LinearLayoutManager(getActivity());
        linlayMag.setOrientation(LinearLayoutManager.HORIZONTAL);
        timeRecycler.setLayoutManager(linlayMag);
        fragmentManager = getChildFragmentManager();
        // The bound of 8 assumes both type and typeImg hold exactly eight entries. The field list
        // outlives the view, so a view made again starts it afresh.
        typesArrayList.clear();
        for (int i = 0; i < 8; i++) {
            Types types = new Types(type[i], typeImg[i]);
            typesArrayList.add(types);
        }
        // The grid shows typesArrayList in order, so grid position i matches type[i].
        ShopTypeAdapter shopTypeAdapter = new ShopTypeAdapter(getContext(), typesArrayList);
        trade_grid.setAdapter(shopTypeAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // 只注册一次，由onDestroy注销
        if (refreshNumReceiver == null) {
            // The action string "refresh" must match whatever sender wants the badge updated.
            refreshNumReceiver = new RefreshNumReceiver();
            IntentFilter intentFilter = new IntentFilter("refresh");
            hostActivity.registerReceiver(refreshNumReceiver, intentFilter);
        }
    }

    private void initListen() {
        // Positions 0 to 7 become type extras 1 to 8; for example, the third tile sends 3.
        trade_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(),ShopListActivity.class);
                intent.putExtra("type", position+1);
                getActivity().startActivity(intent);
            }
        });
        shopping_cart_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ShoppingCartActivity.class);
                startActivity(intent);
            }
        });
        // Both "more" links open ShopListActivity and differ only in the "more" extra: 31 here and
        // 21 for the time list.
        hot_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ShopListActivity.class);
                intent.putExtra("more",31);
                startActivity(intent);
            }
        });
        time_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ShopListActivity.class);
                intent.putExtra("more",21);
                startActivity(intent);
            }
        });
        // Accepts the keyboard's search action or a hardware Enter key.
        search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A hardware Enter delivers a DOWN and then an UP event, and only the UP
                    // branch launches, so one press opens one list. A null event comes from the
                    // keyboard action and counts as UP. An empty field still launches with an
                    // empty keyword.
                    switch (event == null ? KeyEvent.ACTION_UP : event.getAction()) {
                        case KeyEvent.ACTION_UP:
                            keyword = search.getText().toString();
                            Intent intent = new Intent(mContext, ShopListActivity.class);
                            intent.putExtra("keyword", keyword);
                            startActivity(intent);
                            break;
                    }
                    // Returning true for the DOWN event too consumes it, so the matching UP still
                    // reaches this listener.
                    handled = true;
                }
                return handled;
            }
        });
        kefuImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChatActivity.class);
                startActivity(intent);
            }
        });
    }

    private void getData() {
        // The two list requests share service "6" and differ only in the last constructor
        // argument: 3 here and 2 for the time list.
        Request<HotOrTimeRequest> hotRequest = new Request<>(new HotOrTimeRequest(1,10,3));
        hotRequest.setService("6");
        HttpCommon.getInstance().postAsObj(hotRequest, new ResultCallback<Respones<HotOrTimeResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {

            }

            @Override
            public void onResponse(Respones<HotOrTimeResponse> response) {
                // An answer that comes after the fragment has left its activity is dropped.
                if (!isAdded()) {
                    return;
                }
                if(response.getError() == 0){
                    HotOrTimeResponse hotResponse = response.getData();
                    // A new adapter is built around the returned list each time, rather than the
                    // old one being updated.
                    hotList = hotResponse.getList();
                    hotAdapter = new HotOrTimeShopAdapter(getContext(), hotList);
                    hotRecycler.setAdapter(hotAdapter);
                    hotAdapter.setOnItemClickLitener(new HotOrTimeShopAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(getActivity(),ShopDetailsActivity.class);
                            // Position indexes hotList, which is the same list instance handed to
                            // the adapter above.
                            intent.putExtra("id",hotList.get(position).get_id());
                            startActivity(intent);
                        }
                    });
                }else{
                    // A nonzero error code shows the server's message, and the list keeps its
                    // previous adapter.
                    ToastUtill.showToast(getActivity(), response.getMsg());
                }
            }
        });

        Request<HotOrTimeRequest> timeRequest = new Request<>(new HotOrTimeRequest(1,10,2));
        timeRequest.setService("6");
        HttpCommon.getInstance().postAsObj(timeRequest, new ResultCallback<Respones<HotOrTimeResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                // A network failure here shows the exception message as a toast.
                ToastUtill.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(Respones<HotOrTimeResponse> response) {
                if (!isAdded()) {
                    return;
                }
                if(response.getError() == 0){
                    HotOrTimeResponse timeResponse = response.getData();
                    // Mirrors the hot branch: the field and the adapter are both swapped, and
                    // clicks read timeList by position.
                    timeList = timeResponse.getList();
                    timeAdapter = new HotOrTimeShopAdapter(getContext(), timeList);
                    timeRecycler.setAdapter(timeAdapter);
                    timeAdapter.setOnItemClickLitener(new HotOrTimeShopAdapter.OnItemClickLitener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(getActivity(),ShopDetailsActivity.class);
                            intent.putExtra("id",timeList.get(position).get_id());
                            startActivity(intent);
                        }
                    });
                }else{
                    ToastUtill.showToast(getActivity(), response.getMsg());
                }
            }
        });
        // Also invoked by RefreshNumReceiver, so the badge can update without reloading the whole
        // screen.
        getShopCartData();

        Request<AdRequest> adRequestRequest = new Request<>(new AdRequest("7",""));
        adRequestRequest.setService("79");
        HttpCommon.getInstance().postAsObj(adRequestRequest, new ResultCallback<Respones<AdResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {

            }

            @Override
            public void onResponse(Respones<AdResponse> response) {
                if (!isAdded()) {
                    return;
                }
                // On a nonzero error code the banner is left as it was, and only the message is
                // shown.
                if (response.getError() != 0) {
                    ToastUtill.showToast(getActivity(), response.getMsg());
                    return;
                }
                // Each ad becomes one slide carrying its picture, id, link and shop id; the shop
                // id is what a tap on the slide opens.
                adBeen = response.getData().getList();
                ArrayList<SlideInfo> slideInfos = new ArrayList<SlideInfo>();
                for (int i=0;i<adBeen.size();i++){
                    SlideInfo slideInfo = new SlideInfo();
                    slideInfo.setImageUrl(adBeen.get(i).getSlide_pic());
                    slideInfo.setAdsCode(adBeen.get(i).getSlide_id());
                    slideInfo.setLink(adBeen.get(i).getSlide_url());
                    slideInfo.setShopId(adBeen.get(i).getShopping_id());
                    slideInfos.add(slideInfo);
                }
                setAdsListData(slideInfos);
            }
        });
    }
    // 设置广告banner数据
    private void setAdsListData(List<SlideInfo> data){
        // Slides replace those of an earlier load, and the click handler indexes slideInfoList by
        // page position, so the list has to stay in step with the pages shown.
        slideInfoList.clear();
        slideInfoList.addAll(data);
        // The banner is rebuilt from scratch, never patched, after each successful ad load.
        initSlideFragment();
    }

    /**
     * 广告轮播fragment
     */
    private void initSlideFragment(){
        // Each call makes a new SlideFragment, and replace swaps out any banner an earlier load
        // committed into the same container.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        slideFragment = new SlideFragment();
        slideFragment.initDate(slideInfoList, true, new OnSlidePageClickListener() {
            @Override
            public void onClick(View v, int position) {
                Intent intent = new Intent(mContext,ShopDetailsActivity.class);
                // Reads slideInfoList at tap time, so a later load that refills the list changes
                // which shop a position opens.
                intent.putExtra("id", slideInfoList.get(position).getShopId());
                startActivity(intent);
            }
        });
        // The banner spans the screen width and is 220 dp tall, with the height converted from dp
        // before it is passed on.
        slideFragment.setWidthAndHeight(PhoneUtil.getPhoneScreenWidth(mContext), ViewUtil.dip2px(mContext,220.0F));
        transaction.replace(R.id.ads_list_linlay, slideFragment);
        // The ads may answer after the host has saved its state; the banner is rebuilt on each
        // load, so losing this transaction then is harmless.
        transaction.commitAllowingStateLoss();
    }

    //获取购物车商品数量
    private void getShopCartData(){
        // The user id comes from spUtil, which is a field this class does not declare.
        Request<SystemMsgRequest> systemRequest = new Request<>(new SystemMsgRequest(pageNum,pageSize,spUtil.getUserId()));
        systemRequest.setService("51");
        HttpCommon.getInstance().postAsObj(systemRequest, new ResultCallback<Respones<ShoppingCartResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                ToastUtill.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(Respones<ShoppingCartResponse> response) {
                // The badge shows the number of entries in the returned list: an empty list hides
                // it, and three entries show "3".
                if (response.getError() == 0) {
                    if (response.getData().getList().size() == 0) {
                        shopping_cart_num.setVisibility(View.GONE);
                    } else {
                        shopping_cart_num.setVisibility(View.VISIBLE);
                        // The count is concatenated into a String because setText with a bare int
                        // would look it up as a resource id.
                        shopping_cart_num.setText("" + response.getData().getList().size());
                    }
                } else {
                    ToastUtill.showToast(mContext, response.getMsg());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the one-time registration in onResume, so the receiver stays registered
        // across pause and resume until the fragment is destroyed.
        mContext.unregisterReceiver(refreshNumReceiver);
    }

    /**
     * Ignores the broadcast's contents: any "refresh" intent triggers a fresh cart-count request.
     */
    private class RefreshNumReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            getShopCartData();
        }
    }
}
