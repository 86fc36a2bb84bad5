/*
 * Page request for one chat thread, fixed at construction. It has no getters, so its int paging
 * values and two ids can only be read from the fields directly.
 */
package com.lorridex.meifa.message.bean;

import java.io.Serializable;

/**
 * 私信聊天分页请求：sender 是对方的用户id
 */
public class InteractionChatRequest implements Serializable {
    private int pageNum;
    private int pageSize;
    private String user_id;
    private String sender;

    public InteractionChatRequest(int pageNum, int pageSize, String user_id, String sender) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.user_id = user_id;
        this.sender = sender;
    }
}
