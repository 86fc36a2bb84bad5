/*
 * A serializable bean for one comment on a post. It holds author id, nickname and avatar, the
 * text, the praise count and the status as strings, plus an int flag for the current user's
 * praise. Every field has a plain getter and setter with no checks.
 */
package com.lorridex.meifa.entity;

import java.io.Serializable;

/**
 * A comment of a post; status "3" marks the best answer.
 */
public class Comments implements Serializable {
    private String comments_id;
    private String uid;
    private String user_nicename;
    private String avatar;
    private String content;
    /**
     * The praise count is a String, so it must be parsed before any arithmetic.
     */
    private String praise;
    private String status;
    /**
     * An int rather than a String, so it reads 0 when no value has been set.
     */
    private int isPraise;

    public String getComments_id() {
        return comments_id;
    }

    public void setComments_id(String comments_id) {
        this.comments_id = comments_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }
}
