/*
 * Message tab that puts six entry pages behind login. refresh shows the login hint only while
 * MyApp.app.isLogined is false; it runs on view creation, when the fragment is shown again, after
 * a login result of 999, and on each MESSAGE_REFRESH broadcast. While logged out, a tap on any
 * wired view opens login for a result; once logged in, the tapped id picks the target activity.
 * The receiver is registered in onCreateView and unregistered in onDestroyView, so those two steps
 * must stay paired.
 */
package com.lorridex.meifa.message.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorridex.loginmodel.activity.LoginActivity;
import com.lorridex.meifa.R;
import com.lorridex.meifa.application.MyApp;
import com.lorridex.meifa.message.activity.AttentionActivity;
import com.lorridex.meifa.message.activity.EvaluateActivity;
import com.lorridex.meifa.message.activity.InteractionActivity;
import com.lorridex.meifa.message.activity.MeEvaluateActivity;
import com.lorridex.meifa.message.activity.PraiseActivity;
import com.lorridex.meifa.message.activity.SystemMsgActivity;
import com.solratix.framework.base.BaseFragment;
import com.solratix.framework.config.Constants;

/**
 * 消息fragment：系统消息、私信、@我的、我的评论、点赞、粉丝关注的入口
 */
public class MessageFragment extends BaseFragment implements View.OnClickListener {

    private TextView loginHint;
    private MessageRefreshReceiver messageRefreshReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        loginHint = (TextView) view.findViewById(R.id.login_hint);
        loginHint.setOnClickListener(this);
        // The six entry rows share this fragment as their listener, and onClick tells them apart
        // by id. A new row needs both an id here and a case below.
        int[] ids = {R.id.msg_system, R.id.msg_interaction, R.id.msg_me_evaluate, R.id.msg_evaluate,
                R.id.msg_praise, R.id.msg_attention};
        for (int id : ids) {
            view.findViewById(id).setOnClickListener(this);
        }
        // 其他消息页面看过消息后发送"message_refresh"
        messageRefreshReceiver = new MessageRefreshReceiver();
        getActivity().registerReceiver(messageRefreshReceiver, new IntentFilter(Constants.MESSAGE_REFRESH));
        // Sets the hint before the view is returned, since onHiddenChanged fires only on later
        // show or hide changes, not on the first display.
        refresh();
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    // 未登录时提示登录
    private void refresh() {
        loginHint.setVisibility(MyApp.app.isLogined ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // 消息都属于登录用户，未登录先去登录
        if (!MyApp.app.isLogined) {
            // onActivityResult below ignores the request code 1 and acts only on resultCode 999.
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1);
            return;
        }
        // Stays null for an unmatched id, such as the login hint while logged in, so the guard
        // below skips navigation.
        Class<?> target = null;
        switch (v.getId()) {
            case R.id.msg_system:
                target = SystemMsgActivity.class;
                break;
            case R.id.msg_interaction:
                target = InteractionActivity.class;
                break;
            case R.id.msg_me_evaluate:
                target = MeEvaluateActivity.class;
                break;
            case R.id.msg_evaluate:
                target = EvaluateActivity.class;
                break;
            case R.id.msg_praise:
                target = PraiseActivity.class;
                break;
            case R.id.msg_attention:
                target = AttentionActivity.class;
                break;
        }
        if (target != null) {
            Intent intent = new Intent(getActivity(), target);
            // Every target activity receives the current user id under the key "id".
            intent.putExtra("id", spUtil.getUserId());
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 登录成功返回999：重新读取登录信息
        if (resultCode == 999) {
            // Reloads the app-wide login state before refresh reads MyApp.app.isLogined, so these
            // two calls must run in this order.
            MyApp.app.initShaperfenceDate();
            refresh();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(messageRefreshReceiver);
    }

    private class MessageRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    }
}
