/*
 * Shows platform notices in a pull-to-refresh list with paging. The adapter is created once over
 * sysList. getData, called from onCreate and from both refresh gestures, posts the current pageNum
 * and pageSize. onResponse clears or extends sysList according to mRefreshMode and notifies the
 * adapter, and pageNum advances after each reply so repeated load-more gestures walk the pages.
 * Tapping a row opens SystemMsgDetialActivity with that notice's fields, except for types "3" and
 * "5".
 */
package com.lorridex.meifa.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lorridex.comframwork.utill.http.Request;
import com.lorridex.comframwork.utill.http.Respones;
import com.lorridex.comframwork.utill.http.okhttp.HttpCommon;
import com.lorridex.comframwork.utill.http.okhttp.ResultCallback;
import com.lorridex.comframwork.utill.toast.ToastUtill;
import com.lorridex.meifa.R;
import com.lorridex.meifa.message.adapter.SystemMsgAdapter;
import com.lorridex.meifa.message.bean.SystemMsg;
import com.lorridex.meifa.message.bean.SystemMsgRequest;
import com.lorridex.meifa.message.bean.SystemMsgResponse;
import com.solratix.framework.base.BaseActivity;
import com.solratix.framework.widget.pullableview.PullToRefreshLayout;
import com.solratix.framework.widget.pullableview.PullableListView;

import java.util.ArrayList;

/**
 * 平台消息通知
 */
public class SystemMsgActivity extends BaseActivity {

    /**
     * The two values of mRefreshMode, set by the refresh listener below.
     */
    public static final int PULL_DOWN_TO_REFRESH = 0;
    public static final int PULL_UP_TO_LOAD_MORE = 1;
    /**
     * Starts as pull-down, so the first load from onCreate clears the list and enables load more.
     */
    private int mRefreshMode = PULL_DOWN_TO_REFRESH;

    private PullableListView myListView;

    private SystemMsgAdapter systemMsgAdapter;

    /**
     * The next page to request; it is reset to 1 by pull-down and incremented in onResponse. The
     * first load sends 1 and leaves 2, and a load-more then sends 2 and leaves 3.
     */
    private int pageNum = 1;
    /**
     * Also serves as the full-page size that decides whether load more stays enabled.
     */
    private int pageSize = 7;

    /**
     * Never reassigned, so the adapter keeps showing this same list as it is cleared and extended.
     */
    private ArrayList<SystemMsg> sysList = new ArrayList<>();

    private PullToRefreshLayout refresh_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg, "系统消息");
        initView();
        initListener();
        getData();
    }

    @Override
    protected void initView() {
        refresh_view = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        refresh_view.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                pageNum = 1;
                mRefreshMode = PULL_DOWN_TO_REFRESH;
                getData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // pageNum is not touched here; the value left by the previous response is the page
                // requested.
                mRefreshMode = PULL_UP_TO_LOAD_MORE;
                getData();
            }
        });

        myListView = (PullableListView) findViewById(R.id.system_list);
        systemMsgAdapter = new SystemMsgAdapter(mContext, sysList);
        myListView.setAdapter(systemMsgAdapter);

        myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SystemMsg msg = sysList.get(position);
                // Rows of type "3" or "5" ignore the tap; every other type opens the detail screen
                // with the id, content, avatar and creation time.
                if (!"3".equals(msg.getType()) && !"5".equals(msg.getType())) {
                    Intent intent = new Intent(mContext, SystemMsgDetialActivity.class);
                    intent.putExtra("id", msg.get_id());
                    intent.putExtra("msg", msg.getContent());
                    intent.putExtra("avatar", msg.getAvatar());
                    intent.putExtra("created_time", msg.getCreated_time());
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    /**
     * 获取后台数据
     */
    public void getData() {

        // The int paging values are sent as strings, e.g. pageNum 2 becomes "2".
        Request<SystemMsgRequest> systemRequest = new Request<SystemMsgRequest>(new SystemMsgRequest("" + pageNum, "" + pageSize, spUtil.getUserId()));

        systemRequest.setService("22");

        HttpCommon.getInstance().postAsObj(systemRequest, new ResultCallback<Respones<SystemMsgResponse>>() {
            @Override
            public void onError(okhttp3.Request request, Exception e) {
                // Both indicators are finished, whichever gesture started the call.
                refresh_view.refreshFinish(PullToRefreshLayout.FAIL);
                refresh_view.loadmoreFinish(PullToRefreshLayout.FAIL);
                ToastUtill.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(Respones<SystemMsgResponse> response) {
                refresh_view.refreshFinish(PullToRefreshLayout.SUCCEED);
                refresh_view.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                // Incremented before the error code is checked, so a reply carrying a nonzero
                // error code still moves to the next page.
                pageNum++;
                if (0 == response.getError()) {
                    if (mRefreshMode == PULL_DOWN_TO_REFRESH) {
                        sysList.clear();
                        refresh_view.setCanLoadMore(true);
                    } else {
                        // Load more stays on only when a full page came back: 7 items keep it
                        // enabled, 3 turn it off.
                        refresh_view.setCanLoadMore(response.getData().getList().size() == pageSize);
                    }
                    sysList.addAll(response.getData().getList());
                    systemMsgAdapter.notifyDataSetChanged();
                } else {
                    ToastUtill.showToast(mContext, response.getMsg());
                }
                //消息
                Intent intent = new Intent("message_refresh");
                sendBroadcast(intent);

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
