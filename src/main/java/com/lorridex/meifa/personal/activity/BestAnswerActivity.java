/*
 * Lets the user pick one answer from a list and submit it as the best answer. onCreate reads the
 * _id extra, starts the spinner and requests the answer list. Each successful response refills
 * data and calls initView, which decides whether the set button shows and rebinds the adapter.
 * Checking an item copies its ids into post_id, _id and user_id. The set button sends those three
 * fields in a second request that closes the screen on success, and swipe-to-refresh repeats the
 * list request.
 */
package com.lorridex.meifa.personal.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.meifa.R;
import com.lorridex.meifa.personal.adapter.BestAnswerAdapter;
import com.lorridex.meifa.personal.bean.BestAnswerBean;
import com.lorridex.meifa.personal.bean.BestAnswerRequest;
import com.lorridex.meifa.personal.bean.BestAnswerResponse;
import com.lorridex.meifa.personal.bean.SetBestAnswerRequest;
import com.solratix.framework.base.BaseActivity;
import com.solratix.framework.http.Request;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BestAnswerActivity extends BaseActivity {
    @BindView(R.id.rcv_best_answer)
    RecyclerView rcv_best_answer;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.btn_set)
    Button btn_set;

    /**
     * Shared list backing the adapter; the list request replaces its contents in place, and
     * initView hands this same instance to each new adapter.
     */
    List<BestAnswerBean> data = new ArrayList<>();

    /**
     * _id starts as the intent extra used by the list request, but checking an item overwrites it
     * with that item's post id, so a later refresh queries with that value; user_id doubles as the
     * selection flag that onClickSet tests.
     */
    String _id, user_id, post_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_best_answer, "设置最佳答案");
        ButterKnife.bind(this);
        _id = getIntent().getStringExtra("_id");

        // The spinner is turned on by hand because the first load is not started by a swipe; both
        // callbacks of the list request turn it off.
        refresh.setRefreshing(true);
        getAnswerListReq();
        initListener();
    }

    @Override
    protected void initView() {
        // A status of "3" on any item means a best answer already exists, so the button is hidden;
        // with an empty list the loop finds none and the button shows.
        boolean isBest = false;
        for (int i = 0; i < data.size(); i++) {
            if ("3".equals(data.get(i).getStatus())) {
                isBest = true;
                break;
            }
        }
        if (!isBest) {
            btn_set.setVisibility(View.VISIBLE);
        } else {
            btn_set.setVisibility(View.GONE);
        }

        // initView runs after every successful list response, so each refresh builds a new adapter
        // and sets its check listener again.
        BestAnswerAdapter adapter = new BestAnswerAdapter(data);
        rcv_best_answer.setLayoutManager(new LinearLayoutManager(this));
        rcv_best_answer.setAdapter(adapter);
        adapter.setOnCheckListener(new BestAnswerAdapter.OnCheckListener() {
            @Override
            public void onChecked(boolean isCheck, int position) {
                // Unchecking clears only user_id and leaves the ids from the last check in place;
                // onClickSet then refuses to submit because user_id is empty.
                if (isCheck) {
                    post_id = data.get(position).get_id();
                    _id = data.get(position).getPost_id();
                    user_id = data.get(position).getUid();

                } else {
                    user_id = "";
                }


            }
        });
    }

    @Override
    protected void initListener() {
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getAnswerListReq();
            }
        });
    }

    @OnClick(R.id.btn_set)
    public void onClickSet() {
        // user_id is null until an item has been checked and empty after an uncheck; either case
        // shows a prompt instead of sending.
        if (user_id == null || "".equals(user_id)) {
            ToastUtill.showToast(this, "请选择一个答案");
        } else {
            setBestAnswerReq();
        }

    }

    private void getAnswerListReq() {

        Request<BestAnswerRequest> request = new Request<>(new BestAnswerRequest("", "", _id));
        request.setService("86");
        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<BestAnswerResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                refresh.setRefreshing(false);
                e.printStackTrace();
            }

            @Override
            public void onResponse(Respones<BestAnswerResponse> response) {
                refresh.setRefreshing(false);
                if (response.getError() == 0) {
                    // An empty or null list keeps the previous rows, yet initView still runs below
                    // and rebuilds the adapter over them.
                    if (response.getData().getList() != null && response.getData().getList().size() > 0) {
                        data.clear();
                        data.addAll(response.getData().getList());
                    }
                    initView();
                } else {
                    ToastUtill.showToast(BestAnswerActivity.this, response.getMsg());
                }
            }
        });
    }

    private void setBestAnswerReq() {
        // Sends the ids captured by the last check, in the order post_id, _id, user_id.
        Request<SetBestAnswerRequest> request = new Request<>(new SetBestAnswerRequest(post_id, _id, user_id));
        request.setService("87");
        HttpCommon.getInstance().postAsObj(request, new ResultCallback<Respones<Object>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Respones<Object> response) {
                // The screen closes only on error code 0; any other code shows the server message
                // and keeps the current selection.
                if (response.getError() == 0) {
                    ToastUtill.showToast(BestAnswerActivity.this,"设置成功");
                    finish();
                } else {
                    ToastUtill.showToast(BestAnswerActivity.this, response.getMsg());
                }
            }
        });
    }
}
