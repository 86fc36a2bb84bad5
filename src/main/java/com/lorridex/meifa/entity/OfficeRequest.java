/*
 * Builds paged request values: a page size, a model id and a post id, plus an optional first time
 * and slide id, each with a getter and setter. Every constructor fills user_id from the app-wide
 * user data, so that data must be loaded before a request is made. first_time stays null unless a
 * constructor or setter sets it.
 */
package com.lorridex.meifa.entity;

import com.lorridex.meifa.application.MyApp;

import java.io.Serializable;

public class OfficeRequest implements Serializable{
    private String pageSize;
    private String model_id;
    private String first_time;
    private String post_id;

    /**
     * These three start as empty strings, not null, so they hold "" when no constructor or setter
     * provides them; last_time is only ever set through its setter.
     */
    private String slide_id="";
    private String user_id="";
    private String last_time="";

    public OfficeRequest(String pageSize, String model_id,String post_id) {
        this.pageSize = pageSize;
        this.model_id = model_id;
        this.post_id=post_id;

        // The id is read once, when the request is built, so a later change to the user data does
        // not reach this request unless setUser_id is called.
        user_id= MyApp.getInstance().userData.getUid();
    }

    public OfficeRequest(String pageSize, String model_id, String first_time, String post_id) {
        this.pageSize = pageSize;
        this.model_id = model_id;
        this.first_time = first_time;
        this.post_id=post_id;
        user_id= MyApp.getInstance().userData.getUid();
    }

    public OfficeRequest(String pageSize, String model_id, String first_time, String post_id, String slide_id) {
        this.pageSize = pageSize;
        this.model_id = model_id;
        this.first_time = first_time;
        this.post_id=post_id;
        this.slide_id=slide_id;

        user_id= MyApp.getInstance().userData.getUid();
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getFirst_time() {
        return first_time;
    }

    public void setFirst_time(String first_time) {
        this.first_time = first_time;
    }

    public String getPost_id() {
        return post_id;
    }

    public void setPost_id(String post_id) {
        this.post_id = post_id;
    }

    public String getSlide_id() {
        return slide_id;
    }

    public void setSlide_id(String slide_id) {
        this.slide_id = slide_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }
}
