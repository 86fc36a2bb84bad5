/*
 * One post record used by the contribution and favourite lists, read mostly through getters. Only
 * the like and dislike counts and the two per-user flags have setters, so those four values are
 * the only ones that can change after the object is filled.
 */
package com.lorridex.meifa.personal.bean;

/**
 * 投稿/收藏的一篇帖子: status "1" 待审 "2" 审核通过 "3" 审核不通过
 */
public class ContributeBean {
    private String _id;
    private String user_id;
    private String user_nicename;
    private String avatar;
    private String status;
    private String create_time;
    private String url_type;
    /**
     * url is the only array field, and getUrl returns the array itself, so changes made through it
     * alter this bean.
     */
    private String[] url;
    private String logo;
    private String content;
    private String title;
    private String label_name;
    private String model_id;
    /**
     * praise and tread are strings while isPraise and isPostive are ints. Changing a count means
     * parsing it, adjusting it and writing it back as a string through setPraise or setTread.
     */
    private String praise;
    private String tread;
    private String share;
    private String share_url;
    private String coin;
    /**
     * Per-user flags held as ints; they default to 0 when not filled.
     */
    private int isPraise;
    private int isPostive;

    public String get_id() {
        return _id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getStatus() {
        return status;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getUrl_type() {
        return url_type;
    }

    public String[] getUrl() {
        return url;
    }

    public String getLogo() {
        return logo;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel_name() {
        return label_name;
    }

    public String getModel_id() {
        return model_id;
    }

    public String getPraise() {
        return praise;
    }

    public String getTread() {
        return tread;
    }

    public String getShare() {
        return share;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getCoin() {
        return coin;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public void setTread(String tread) {
        this.tread = tread;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public int getIsPostive() {
        return isPostive;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

    public void setIsPostive(int isPostive) {
        this.isPostive = isPostive;
    }
}
