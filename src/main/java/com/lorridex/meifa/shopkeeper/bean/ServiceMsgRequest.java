/*
 * Asks for one page of a user's service messages, with pageNum and pageSize as ints plus the user
 * id, all set at construction. To load another page, the caller either builds a new request with a
 * different pageNum or calls setPageNum on the same one.
 */
package com.lorridex.meifa.shopkeeper.bean;

import java.io.Serializable;

public class ServiceMsgRequest implements Serializable {
    private int pageNum;
    private int pageSize;
    private String user_id;

    public ServiceMsgRequest(int pageNum, int pageSize, String user_id) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.user_id = user_id;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
