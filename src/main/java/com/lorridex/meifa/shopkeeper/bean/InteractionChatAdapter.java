/*
 * Shows private-message chat rows by passing each position to ChatAdapter.bind, so both chats
 * share the chat_item layout and its left/right rule. A message goes on the right only when its
 * sender_name equals the phone number read once from shared preferences in the constructor.
 */
package com.lorridex.meifa.shopkeeper.bean;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lorridex.meifa.message.bean.InteractionChatBean;
import com.lorridex.meifa.shopkeeper.adapter.ChatAdapter;
import com.solratix.framework.db.AppSharedPreferencesUtil;

import java.util.ArrayList;

/**
 * 私信聊天：对方的消息在左，自己（发送者为登录手机号）的在右
 */
public class InteractionChatAdapter extends BaseAdapter {
    private ArrayList<InteractionChatBean> msgs;
    private LayoutInflater inflater;
    private String phone;

    public InteractionChatAdapter(Context context, ArrayList<InteractionChatBean> msgs) {
        this.msgs = msgs;
        inflater = LayoutInflater.from(context);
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
        InteractionChatBean msg = msgs.get(position);
        // The user's own messages land on the right only if sender_name holds their phone number.
        // Any other value, such as a nickname, puts them on the left.
        return ChatAdapter.bind(inflater, convertView, parent, !phone.equals(msg.getSender_name()), msg.getContent(), msg.getCreated_time());
    }
}
