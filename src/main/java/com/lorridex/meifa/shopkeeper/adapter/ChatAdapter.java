/*
 * Shows customer-service chat messages in a list. getView takes the message at a position and
 * hands it to the static bind method, which inflates or reuses a chat_item row, shows one of its
 * two bubble containers, and writes the text and time. A message goes on the right only when its
 * sender equals the phone number read from shared preferences at construction. bind is public and
 * static so another adapter with a different message type can reuse the same row.
 */
package com.lorridex.meifa.shopkeeper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorridex.meifa.R;
import com.lorridex.meifa.shopkeeper.bean.ServiceMsgBean;
import com.solratix.framework.db.AppSharedPreferencesUtil;

import java.util.ArrayList;

/**
 * 客服聊天：对方的消息在左，自己（发送者为登录手机号）的在右
 */
public class ChatAdapter extends BaseAdapter {
    private ArrayList<ServiceMsgBean> msgs;
    private LayoutInflater inflater;
    private String phone;

    public ChatAdapter(Context context, ArrayList<ServiceMsgBean> msgs) {
        this.msgs = msgs;
        inflater = LayoutInflater.from(context);
        // Read once here, so rows drawn later do not see a change of login made after the adapter
        // was built.
        phone = AppSharedPreferencesUtil.getInstance(context).getPhoneNum();
    }

    @Override
    public int getCount() {
        return msgs.size();
    }

    @Override
    public Object getItem(int position) {
        return msgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceMsgBean msg = msgs.get(position);
        // left is true unless the sender equals the stored phone. For example, a sender equal to
        // phone gives left=false, so the message uses the right bubble.
        return bind(inflater, convertView, parent, !phone.equals(msg.getSender()), msg.getContent(), msg.getCreated_time());
    }

    /** Fills a chat_item row: the left bubble for the other side, the right one for the user. */
    public static View bind(LayoutInflater inflater, View convertView, ViewGroup parent, boolean left, String content, String time) {
        if (convertView == null) {
            // attachToRoot is false because ListView adds the row itself, while the parent still
            // supplies the layout params.
            convertView = inflater.inflate(R.layout.chat_item, parent, false);
        }
        // Both visibilities are set on every call because a recycled row may still show the other
        // side's bubble from its last use.
        convertView.findViewById(R.id.left_lin).setVisibility(left ? View.VISIBLE : View.GONE);
        convertView.findViewById(R.id.right_lin).setVisibility(left ? View.GONE : View.VISIBLE);
        ((TextView) convertView.findViewById(left ? R.id.left_content : R.id.right_content)).setText(content);
        ((TextView) convertView.findViewById(R.id.chat_time)).setText(time);
        return convertView;
    }
}
