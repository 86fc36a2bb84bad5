/*
 * Wraps the message list of one chat thread; the getter returns the stored list, which is null
 * until filled.
 */
package com.lorridex.meifa.message.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 私信聊天记录
 */
public class InteractionChatResponse implements Serializable {
    private ArrayList<InteractionChatBean> list;

    public ArrayList<InteractionChatBean> getList() {
        return list;
    }
}
