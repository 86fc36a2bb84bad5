/*
 * Lists the current user's comments. onCreate inflates the layout and finds the list, then getData
 * posts one request for page "1" of 20 with the user id from spUtil. On success the response's
 * posts and comment lists are merged into one list that backs a new EvaluateAdapter. An empty
 * result, a nonzero error code or a failed call is reported only as a toast.
 */
package com.lorridex.meifa.message.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ListView;

import com.lorridex.comframwork.utill.http.Request;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.meifa.R;
import com.lorridex.meifa.message.adapter.EvaluateAdapter;
import com.lorridex.meifa.message.bean.EvaluateComment;
import com.lorridex.meifa.message.bean.EvaluateResponse;
import com.lorridex.meifa.message.bean.SystemMsgRequest;
import com.solratix.framework.base.BaseActivity;

import java.util.ArrayList;

/**
 * Content :我的评论
 */
public class EvaluateActivity extends BaseActivity {


    private ListView evaluateList;

    private EvaluateAdapter evaluateAdapter;

    private int mark=4;

    private String pageNum="1";

    private String pageSize="20";

    private ArrayList<EvaluateComment> evaluateComments=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate, "我的评论");
        // initView must run before getData so that evaluateList is set when the asynchronous
        // response arrives and an adapter is attached to it.
        initView();
        initListener();
        /**
         * 获取我的评论
         */
        getData();
    }


    @Override
    protected void initView() {
        evaluateList = (ListView) findViewById(R.id.evaluate_list);
        //分割线
        evaluateList.setDivider(new ColorDrawable(0xFFF5F5F5));
        evaluateList.setDividerHeight(5);
    }

    @Override
    protected void initListener() {

    }

    /**
     * 获取后台数据
     */
    private void getData(){

        // pageNum and pageSize are never changed here, so every call asks for the first page of 20
        // entries.
        Request<SystemMsgRequest> systemRequest = new Request<SystemMsgRequest>(new SystemMsgRequest(pageNum,pageSize,spUtil.getUserId()));

        systemRequest.setService("15");

        HttpCommon.getInstance().postAsObj(systemRequest, new ResultCallback<Respones<EvaluateResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                ToastUtill.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(Respones<EvaluateResponse> response) {
                if (0 == response.getError()) {
                    // The field now refers to the posts list from the response, and comment
                    // entries are appended to it, so posts come first: 3 posts and 2 comments give
                    // 5 rows, with the comments at positions 3 and 4.
                    evaluateComments = response.getData().getPosts();
                    evaluateComments.addAll(response.getData().getComment());
                    // When nothing was merged, no adapter is set and the list stays as it was.
                    if(evaluateComments.size()>0){
                        evaluateAdapter=new EvaluateAdapter(mContext, evaluateComments);
                        evaluateList.setAdapter(evaluateAdapter);
                    }else {
                        ToastUtill.showToast(mContext,"暂无我的评论");
                    }
                } else {
                    ToastUtill.showToast(mContext,response.getMsg());
                }

            }
        });

    }

}
