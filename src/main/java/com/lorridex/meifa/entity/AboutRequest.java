/*
 * Carries the paging and identity values of a request: a page size, a last time, a first time, a
 * user id and an mdid. Every value is kept as a String, so callers format numbers such as the page
 * size themselves. Each field has a getter and setter. The class implements Serializable, so whole
 * instances can be passed where Serializable objects are accepted.
 */
package com.lorridex.meifa.entity;

import java.io.Serializable;

public class AboutRequest implements Serializable{
    private String pageSize;
    private String last_time;
    private String first_time;
    private String user_id;
    private String mdid;

    /**
     * Argument order differs from field order: first_time comes last, after mdid.
     */
    public AboutRequest(String pageSize, String last_time, String user_id, String mdid, String first_time) {
        this.pageSize = pageSize;
        this.last_time = last_time;
        this.user_id = user_id;
        this.mdid = mdid;
        this.first_time = first_time;
    }

    public String getFirst_time() {
        return first_time;
    }

    public void setFirst_time(String first_time) {
        this.first_time = first_time;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMdid() {
        return mdid;
    }

    public void setMdid(String mdid) {
        this.mdid = mdid;
    }

}
