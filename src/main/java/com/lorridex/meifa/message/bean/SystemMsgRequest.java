/*
 * Page request fixed at construction. Unlike InteractionChatRequest, it keeps page number and size
 * as strings, so callers format them before building it.
 */
package com.lorridex.meifa.message.bean;

import java.io.Serializable;

/**
 * 分页请求：页码、每页条数、用户id
 */
public class SystemMsgRequest implements Serializable {
    private String pageNum;
    private String pageSize;
    private String user_id;

    public SystemMsgRequest(String pageNum, String pageSize, String user_id) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.user_id = user_id;
    }
}
