/*
 * Lists MyEvaluate entries for the user. onCreate finds and styles the list, then getData posts
 * one request for page "1" of 20 with the user id from spUtil. A non-empty result becomes the
 * backing list of a new MeEvaluateAdapter. A null or empty list, a nonzero error code or a failed
 * call shows a toast instead, and every server reply ends with a "message_refresh" broadcast.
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
import com.lorridex.meifa.message.adapter.MeEvaluateAdapter;
import com.lorridex.meifa.message.bean.MyEvaluate;
import com.lorridex.meifa.message.bean.MyEvaluateResponse;
import com.lorridex.meifa.message.bean.SystemMsgRequest;
import com.solratix.framework.base.BaseActivity;

import java.util.ArrayList;

/**
 * Content  :@我的评论
 */
public class MeEvaluateActivity extends BaseActivity {

    private ListView me_evaluate_list;

    //我的评论数据集合
    private ArrayList<MyEvaluate> myEvaluates=new ArrayList<>();

    private MeEvaluateAdapter meEvaluateAdapter;

    private String pageNum="1";

    private String pageSize="20";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before getData so me_evaluate_list exists when the response sets its
        // adapter.
        setContentView(R.layout.activity_me_evaluate, "@我的评价");
        initView();
        initListener();
        //获取后台数据
        getData();
    }

    @Override
    protected void initView() {
        me_evaluate_list = (ListView) findViewById(R.id.me_evaluate_list);
        me_evaluate_list.setDivider(new ColorDrawable(0xFFF5F5F5));
        me_evaluate_list.setDividerHeight(5);
    }

    @Override
    protected void initListener() {

    }

    /**
     * 获取后台数据
     */
    private void getData(){


        Request<SystemMsgRequest> systemRequest = new Request<SystemMsgRequest>(new SystemMsgRequest(pageNum,pageSize,spUtil.getUserId()));

        systemRequest.setService("16");

        HttpCommon.getInstance().postAsObj(systemRequest, new ResultCallback<Respones<MyEvaluateResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                ToastUtill.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(Respones<MyEvaluateResponse> response) {
                if (0 == response.getError()) {
                    // The field is replaced by the response list, so the initial empty list is
                    // dropped on success.
                    myEvaluates=response.getData().getList();
                    // A null list and an empty list both end in the "暂无@我的评论" toast and leave the
                    // list without an adapter.
                    if (null !=myEvaluates && myEvaluates.size()>0){
                            meEvaluateAdapter =new MeEvaluateAdapter(mContext,myEvaluates);
                            me_evaluate_list.setAdapter(meEvaluateAdapter);
                    }else {
                        ToastUtill.showToast(mContext,"暂无@我的评论");
                    }
                } else {
                    ToastUtill.showToast(mContext, response.getMsg());
                }
                //消息
                Intent intent = new Intent("message_refresh");
                // Not reached when the request itself fails, since onError only shows its toast.
                sendBroadcast(intent);


            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
