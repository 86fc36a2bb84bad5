/*
 * Shows the user's private-message conversations and opens a chat for the tapped one. onCreate
 * binds the ListView with ButterKnife, styles it and installs the click listener, then getData
 * posts one request for page "1" of 4. A successful response replaces interactionBeanArrayList and
 * hands that same list to a new InteractionAdapter, so a row's position indexes it directly. After
 * any server reply a "message_refresh" broadcast is sent.
 */
package com.lorridex.meifa.message.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorridex.comframwork.utill.http.Request;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.meifa.R;
import com.lorridex.meifa.message.adapter.InteractionAdapter;
import com.lorridex.meifa.message.bean.InteractionBean;
import com.lorridex.meifa.message.bean.InteractionResponse;
import com.lorridex.meifa.message.bean.SystemMsgRequest;
import com.lorridex.meifa.shopkeeper.activity.ChatActivity;
import com.solratix.framework.base.BaseActivity;

import java.util.ArrayList;

/**
 * 私信列表
 */
public class InteractionActivity extends BaseActivity {

    @BindView(R.id.list)
    ListView list;

    private InteractionAdapter interactionAdapter;
    private String pageNum = "1";
    private String pageSize = "4";

    private ArrayList<InteractionBean> interactionBeanArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interaction, "私信列表");
        // ButterKnife.bind must follow setContentView and come before initView, which dereferences
        // list.
        ButterKnife.bind(this);
        initView();
        initListener();
        //获取私信互动的数据
        getData();
    }


    @Override
    protected void initView() {
        // The divider colour is read from the offic_priase colour resource and the divider is
        // drawn 5 px high.
        list.setDivider(new ColorDrawable(getResources().getColor(R.color.offic_priase)));
        list.setDividerHeight(5);

    }

    @Override
    protected void initListener() {
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //私信聊天详情
                Intent intent = new Intent(mContext, ChatActivity.class);
                // The chat screen gets from = 1, the row's user_nicename as its title and the
                // row's sender. Before any response the ListView has no adapter, so there are no
                // rows to tap against the empty list.
                intent.putExtra("from", 1);
                intent.putExtra("title", interactionBeanArrayList.get(position).getUser_nicename());
                intent.putExtra("sender", interactionBeanArrayList.get(position).getSender());
                startActivity(intent);
            }
        });
    }


    /**
     * 获取数据
     */
    private void getData() {

        Request<SystemMsgRequest> systemRequest = new Request<SystemMsgRequest>(new SystemMsgRequest(pageNum, pageSize, spUtil.getUserId()));

        systemRequest.setService("25");

        HttpCommon.getInstance().postAsObj(systemRequest, new ResultCallback<Respones<InteractionResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                ToastUtill.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(Respones<InteractionResponse> response) {
                if (0 == response.getError()) {
                    interactionBeanArrayList = response.getData().getList();
                    interactionAdapter = new InteractionAdapter(mContext, interactionBeanArrayList);
                    list.setAdapter(interactionAdapter);
                } else {
                    ToastUtill.showToast(mContext, response.getMsg());
                }
                //消息
                Intent intent = new Intent("message_refresh");
                // Sent after both a success and a nonzero error code, but not from onError when
                // the call itself fails.
                sendBroadcast(intent);

            }
        });

    }

    @Override
    protected void onDestroy() {
        // Only delegates to BaseActivity; nothing is released here.
        super.onDestroy();
    }

}
