/*
 * Shows one list of orders, filtered by the type string passed to getInstance, in a
 * pull-to-refresh RecyclerView. Every load goes through initService, which posts a list request
 * and replaces the contents of the data list that the adapter already holds. Row buttons either
 * open other screens or call changeOrderStatuService. A successful change sends an
 * order_status_refresh broadcast, and every instance with a registered RefreshDataRecevice then
 * reloads through initService. The receiver is registered on the first onResume and released in
 * onDestroy.
 */
package com.lorridex.meifa.personal.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.meifa.R;
import com.lorridex.meifa.personal.adapter.OrderAdapter;
import com.lorridex.meifa.personal.bean.ChangeOrderStatuRequest;
import com.lorridex.meifa.personal.bean.CommonResponse;
import com.lorridex.meifa.personal.bean.OrderDetial;
import com.lorridex.meifa.personal.bean.OrderListRequest;
import com.lorridex.meifa.personal.bean.OrderListResponse;
import com.lorridex.meifa.shopkeeper.activity.ChatActivity;
import com.lorridex.meifa.shopkeeper.activity.PayActivity;
import com.lorridex.meifa.shopkeeper.activity.ShopDetailsActivity;
import com.solratix.framework.base.BaseFragment;
import com.solratix.framework.http.Request;

import java.util.ArrayList;
import java.util.List;

public class OrderCommonFragment extends BaseFragment {

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rcv_order)
    RecyclerView rcv_order;

    /**
     * Shared by reference with OrderAdapter, so it must be changed in place rather than
     * reassigned, or the list will not show new orders.
     */
    private List<OrderDetial> data = new ArrayList<OrderDetial>();

    /**
     * Filter value read from the arguments in onViewCreated and sent with every list request.
     */
    private String type;

    private RefreshDataRecevice recevice;

    /**
     * Stores info under the type key, which onViewCreated reads back to set type.
     */
    public static Fragment getInstance(String info) {
        Fragment fragment = new OrderCommonFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", info);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_common, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        type = getArguments().getString("type");
        initView();
        // setRefreshing(true) does not call the refresh listener, so the first load is started
        // directly afterwards; both callbacks of initService turn the spinner off again.
        refreshLayout.setRefreshing(true);
        initService();
    }

    @Override
    public void onResume() {
        super.onResume();
        // register only once so that onDestroy can release the receiver
        if (recevice == null) {
            IntentFilter intentFilter = new IntentFilter("order_status_refresh");
            recevice = new RefreshDataRecevice();
            mContext.registerReceiver(recevice, intentFilter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recevice != null) {
            mContext.unregisterReceiver(recevice);
            recevice = null;
        }
    }

    private void initView() {
        // A swipe reloads the same list through initService, which stops the spinner when the call
        // ends.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initService();
            }
        });

        OrderAdapter adapter = new OrderAdapter(getContext(), data);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rcv_order.setLayoutManager(manager);
        rcv_order.setAdapter(adapter);
        // The status actions all go through changeOrderStatuService with a status code and a
        // label, and the label begins the success or failure toast.
        adapter.setListener(new OrderAdapter.OrderAdaterListner<OrderDetial>() {
            @Override
            public void onClickGoodView(View v, String good_id) {
                Intent intent = new Intent(getContext(), ShopDetailsActivity.class);
                intent.putExtra("id", good_id);
                startActivity(intent);
            }

            @Override
            public void contactSeller(OrderDetial detial) {
                Intent intent = new Intent(mContext, ChatActivity.class);
                startActivity(intent);
            }

            @Override
            public void cancleOrder(OrderDetial detial) {
                changeOrderStatuService(detial.getBuy_id(), detial.get_id(), "1", "取消订单");
            }

            @Override
            public void payment(OrderDetial detial) {
                // Hands the order number and total to PayActivity under the keys order_no and
                // price.
                Intent intent = new Intent(mContext, PayActivity.class);
                intent.putExtra("order_no", detial.getOrder_no());
                intent.putExtra("price", detial.getTotal());
                startActivity(intent);
            }

            @Override
            public void confirmRecGood(OrderDetial detial) {
                changeOrderStatuService(detial.getBuy_id(), detial.get_id(), "3", "确认收货");
            }

            @Override
            public void extendGood(OrderDetial detial) {
                changeOrderStatuService(detial.getBuy_id(), detial.get_id(), "4", "延长收货");
            }

            @Override
            public void remindSendGood(OrderDetial detial) {
                changeOrderStatuService(detial.getBuy_id(), detial.get_id(), "2", "提醒发货");
            }

            @Override
            public void onClick(View v, int position, OrderDetial detial) {

            }

            @Override
            public boolean onLongClick(View v, int position, OrderDetial detial) {
                return false;
            }
        });
    }


    /**
     * Runs for every load: the first one from onViewCreated, each swipe, and each
     * order_status_refresh broadcast. The list is replaced only when error is 0; any other
     * response just stops the spinner and keeps the old rows.
     */
    private void initService() {
        Request<OrderListRequest> request = new Request<>(new OrderListRequest(spUtil.getUserId(), type, "", ""));
        request.setService("72");
        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<OrderListResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                refreshLayout.setRefreshing(false);
                ToastUtill.showToast(getActivity(),"获取订单失败");
            }

            @Override
            public void onResponse(Respones<OrderListResponse> response) {
                refreshLayout.setRefreshing(false);
                if (response.getError() == 0) {
                    // Clearing and refilling the same list instance, instead of assigning a new
                    // one, keeps the adapter's reference valid before notifyDataSetChanged.
                    data.clear();
                    data.addAll(response.getData().getList());
                    rcv_order.getAdapter().notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * Sends one order's buy_id, _id and status code as service 73. msg is final so that both
     * callbacks can build their toasts from it.
     */
    private void changeOrderStatuService(String buy_id, String _id, String status, final String msg) {
        Request<ChangeOrderStatuRequest> request = new Request<>(new ChangeOrderStatuRequest(buy_id, _id, status));
        request.setService("73");
        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<CommonResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                e.printStackTrace();
                ToastUtill.showToast(getActivity(), msg + "失败");
            }

            @Override
            public void onResponse(Respones<CommonResponse> response) {
                if (response.getError() == 0) {
                    ToastUtill.showToast(getActivity(), msg + "成功");
                    // Goes to every registered receiver, including this fragment's own, so each
                    // open order list reloads to show the new status.
                    Intent intent = new Intent("order_status_refresh");
                    mContext.sendBroadcast(intent);
                }else{
                    // When the change is rejected, the server's own message is shown and no reload
                    // is broadcast.
                    ToastUtill.showToast(getActivity(), response.getMsg());
                }
            }
        });
    }

    /**
     * Reloads this fragment's list on any order_status_refresh broadcast; as an inner class it
     * calls initService on the enclosing instance.
     */
    public class RefreshDataRecevice extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            initService();
        }
    }


}
