/*
 * A serializable bean for one post. It holds author id, nickname and avatar, title and content,
 * attached urls with their type, comment and share counts, a share link, a follow flag and a time.
 * Every value is a string except url, which is a String array. Each getter and setter passes its
 * value through unchanged.
 */
package com.lorridex.meifa.entity;

import java.io.Serializable;

/**
 * A post of the agency board (service 12).
 */
public class IntAgn implements Serializable {
    private String _id;
    private String user_id;
    private String user_nicename;
    private String avatar;
    private String title;
    private String content;
    private String url_type;
    /**
     * Unlike the other fields this is an array. getUrl returns the stored array itself, so writing
     * to its elements through the getter changes this object.
     */
    private String[] url;
    /**
     * comnum and share are counts held as strings, so they must be parsed before they can be
     * compared or added.
     */
    private String comnum;
    private String share;
    private String share_url;
    /**
     * A string flag rather than a boolean, so callers compare its text.
     */
    private String is_attention;
    private String last_time;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl_type() {
        return url_type;
    }

    public void setUrl_type(String url_type) {
        this.url_type = url_type;
    }

    public String[] getUrl() {
        return url;
    }

    /**
     * Stores the caller's array as given and accepts null.
     */
    public void setUrl(String[] url) {
        this.url = url;
    }

    public String getComnum() {
        return comnum;
    }

    public void setComnum(String comnum) {
        this.comnum = comnum;
    }

    public String getShare() {
        return share;
    }

    public void setShare(String share) {
        this.share = share;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }

    public String getLast_time() {
        return last_time;
    }

    public void setLast_time(String last_time) {
        this.last_time = last_time;
    }
}
