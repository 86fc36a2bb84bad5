/*
 * A serializable bean for one post that holds the fields the boards share. These are ids for the
 * post, its module and its author; the author's display data; the text; counters; share data;
 * media urls and logos; a time; two int flags and a follow flag. Joke extends this class without
 * adding anything, so a field added here also appears in the detail reply's post. Each getter and
 * setter passes its value through with no check or conversion.
 */
package com.lorridex.meifa.entity;

import java.io.Serializable;

/**
 * A post of a board as the server sends it (services 62, 83); isPraise/isPostive are 1 when the user praised/trod it.
 */
public class Official implements Serializable {
    /**
     * PraisePostRequest and PostComment have fields with these same two names and take them in
     * their constructors.
     */
    private String mdid;
    private String model_id;
    /**
     * uid and user_id are separate fields. Nothing here ties one to the other, so read whichever
     * one the caller actually needs.
     */
    private String uid;
    private String user_id;
    private String user_nicename;
    private String avatar;
    private String level;
    private String content;
    private String label_name;
    private String title;
    private String coin;
    /**
     * praise, tread, comnum and share are counts held as strings and must be parsed before adding.
     * Praise.getNum also returns a String, so its value can be passed to setPraise, setTread or
     * setShare without conversion.
     */
    private String praise;
    private String tread;
    private String comnum;
    private String share;
    private String share_url;
    private String url_type;
    /**
     * url and img_url are returned and stored as the same array objects, not copies, and either
     * can be null when unset.
     */
    private String[] url;
    private String[] img_url;
    /**
     * logo and img_logo are plain strings. Nothing here links them to the url or img_url arrays,
     * so a caller updating one must update the other itself.
     */
    private String logo;
    private String img_logo;
    private String time_at;
    /**
     * The int flags read 0 when unset, whereas the String fields read null. A missing value
     * therefore looks like "not praised" rather than unknown.
     */
    private int isPraise;
    private int isPostive;
    /**
     * A String rather than an int like the two flags above it, so it is compared as text and is
     * null when unset.
     */
    private String is_attention;

    public String getMdid() {
        return mdid;
    }

    public void setMdid(String mdid) {
        this.mdid = mdid;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getTread() {
        return tread;
    }

    public void setTread(String tread) {
        this.tread = tread;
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

    public String getUrl_type() {
        return url_type;
    }

    public void setUrl_type(String url_type) {
        this.url_type = url_type;
    }

    public String[] getUrl() {
        return url;
    }

    public void setUrl(String[] url) {
        this.url = url;
    }

    public String[] getImg_url() {
        return img_url;
    }

    public void setImg_url(String[] img_url) {
        this.img_url = img_url;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getImg_logo() {
        return img_logo;
    }

    public void setImg_logo(String img_logo) {
        this.img_logo = img_logo;
    }

    public String getTime_at() {
        return time_at;
    }

    public void setTime_at(String time_at) {
        this.time_at = time_at;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public int getIsPostive() {
        return isPostive;
    }

    public void setIsPostive(int isPostive) {
        this.isPostive = isPostive;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public void setIs_attention(String is_attention) {
        this.is_attention = is_attention;
    }
}
