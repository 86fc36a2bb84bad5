/*
 * Shows a list of coin detail entries for the logged-in user, with swipe-to-refresh. onCreate
 * binds the views, and initView builds the adapter over the shared data list. initService then
 * asks service 85 for the user's entries, replaces data in place and notifies the adapter. Because
 * the adapter keeps the same list instance, this order lets the first response reach an adapter
 * that is already attached.
 */
package com.lorridex.meifa.personal.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.meifa.R;
import com.lorridex.meifa.personal.adapter.AdapterClickListener;
import com.lorridex.meifa.personal.adapter.CoinDetialAdapter;
import com.lorridex.meifa.personal.bean.CoinDetialBean;
import com.lorridex.meifa.personal.bean.CoinDetialResponse;
import com.lorridex.meifa.personal.bean.ContributeAndCollectListRequest;
import com.solratix.framework.base.BaseActivity;
import com.solratix.framework.http.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 明细列表
 */
public class CoinDetialActivity extends BaseActivity {
    @BindView(R.id.rcv_coin_detial)
    RecyclerView rcv_coin_detial;
    @BindView(R.id.swf_refresh)
    SwipeRefreshLayout swf_refresh;

    /**
     * The adapter's backing list; initService mutates it rather than replacing it, so the adapter
     * sees the new rows after notifyDataSetChanged.
     */
    List<CoinDetialBean> data = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_detial, "明细");
        setLeftImage(R.mipmap.back);
        ButterKnife.bind(this);
        // The spinner is set by hand for the first load; both callbacks of initService clear it.
        swf_refresh.setRefreshing(true);
        initView();
        initListener();
        initService();
    }

    private void initService () {
        // The first two request arguments are empty strings and the third is the stored user id.
        Request<ContributeAndCollectListRequest> request = new Request<>(new ContributeAndCollectListRequest("", "", spUtil.getUserId()));
        request.setService("85");
        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<CoinDetialResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                swf_refresh.setRefreshing(false);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Respones<CoinDetialResponse> response) {
                swf_refresh.setRefreshing(false);
                if (response.getError() == 0) {
                    // A successful response clears the rows before adding the new ones, so an
                    // empty result empties the list.
                    data.clear();
                    data.addAll(response.getData().getList());
                    // The null check covers a response that arrives before an adapter is set; in
                    // the onCreate order initView has already set one.
                    if (rcv_coin_detial.getAdapter() != null) {
                        rcv_coin_detial.getAdapter().notifyDataSetChanged();
                    }

                } else {
                    ToastUtill.showToast(CoinDetialActivity.this, response.getMsg());
                }
            }
        });
    }
    @Override
    protected void initView() {
        // Each swipe reruns initService with the same request.
        swf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initService();
            }
        });
        CoinDetialAdapter adapter = new CoinDetialAdapter(data);
        rcv_coin_detial.setLayoutManager(new LinearLayoutManager(this));
        rcv_coin_detial.setAdapter(adapter);
        // Both handlers do nothing: taps are ignored, and long presses return false so they are
        // not consumed.
        adapter.setListener(new AdapterClickListener<CoinDetialBean>() {
            @Override
            public void onClick(View v, int position, CoinDetialBean coinDetialBean) {

            }

            @Override
            public boolean onLongClick(View v, int position, CoinDetialBean coinDetialBean) {
                return false;
            }
        });
    }

    @Override
    protected void initListener() {

    }
}
