/*
 * Lists praise entries for the user. getData posts one request for page "1" of 4 with the user id
 * from spUtil. On success it joins the response's posts and comment lists into the list behind a
 * new PraiseAdapter. A nonzero error code or a failed call shows a toast instead, and every server
 * reply triggers a "message_refresh" broadcast.
 */
package com.lorridex.meifa.message.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;

import com.lorridex.comframwork.utill.http.Request;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.meifa.R;
import com.lorridex.meifa.message.adapter.PraiseAdapter;
import com.lorridex.meifa.message.bean.PraiseBean;
import com.lorridex.meifa.message.bean.PraiseResponse;
import com.lorridex.meifa.message.bean.SystemMsgRequest;
import com.solratix.framework.base.BaseActivity;

import java.util.ArrayList;

/**
 * Content :点赞
 */
public class PraiseActivity extends BaseActivity {

    private ListView praise_list;

    private PraiseAdapter praiseAdapter;

    private String pageNum = "1";

    private String pageSize = "4";

    private ArrayList<PraiseBean> praiseBeanArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_praise, "点赞");
        initView();
        initListener();
        getData();
    }

    @Override
    protected void initView() {
        praise_list = (ListView) findViewById(R.id.praise_list);
        praise_list.setDivider(new ColorDrawable(0xFFF5F5F5));
        // Dividers here are 2 px high, against 5 px on the evaluate and interaction lists.
        praise_list.setDividerHeight(2);
    }

    @Override
    protected void initListener() {

    }

    /**
     * 获取点赞数据
     */
    private void getData() {

        Request<SystemMsgRequest> systemRequest = new Request<SystemMsgRequest>(new SystemMsgRequest(pageNum, pageSize, spUtil.getUserId()));

        systemRequest.setService("17");

        HttpCommon.getInstance().postAsObj(systemRequest, new ResultCallback<Respones<PraiseResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                ToastUtill.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(Respones<PraiseResponse> response) {
                if (0 == response.getError()) {
                    // Comments are appended to the same posts list, so 2 posts and 1 comment show
                    // 3 rows with the comment last.
                    praiseBeanArrayList = response.getData().getPosts();
                    praiseBeanArrayList.addAll(response.getData().getComment());
                    // There is no size check, so an empty result still sets an adapter and shows
                    // an empty list without a toast.
                    praiseAdapter = new PraiseAdapter(mContext, praiseBeanArrayList);
                    praise_list.setAdapter(praiseAdapter);
                } else {
                    ToastUtill.showToast(mContext, response.getMsg());
                }
                //消息
                Intent intent = new Intent("message_refresh");
                // Sent after success or a nonzero error code; onError skips it.
                sendBroadcast(intent);

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
