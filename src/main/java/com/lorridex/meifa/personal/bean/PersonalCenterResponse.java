/*
 * Holds a user's public profile for the personal center: identity, avatar, level, counters such as
 * coin, fans, attention and score, shop details, the follow state and the impression tags. Every
 * value is read through a getter.
 */
package com.lorridex.meifa.personal.bean;

import java.util.List;

/**
 * 个人中心资料
 */
public class PersonalCenterResponse {
    private String _id;
    private String user_id;
    private String user_nicename;
    private String avatar;
    private String sex;
    private String level;
    private String signature;
    private String address;
    /**
     * coin, fans, attention and score are strings; parse them before any arithmetic, and expect
     * null when a value was never filled.
     */
    private String coin;
    private String fans;
    private String attention;
    private String score;
    private String shop_name;
    private String position;
    private String price;
    private String pay;
    /**
     * is_attention is a string rather than a boolean, so a caller must compare its text to decide
     * the follow state.
     */
    private String is_attention;
    /**
     * ImpressBean is not imported, so it is a type in this same package. getImpress returns this
     * list itself and may return null.
     */
    private List<ImpressBean> impress;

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

    public String getSex() {
        return sex;
    }

    public String getLevel() {
        return level;
    }

    public String getSignature() {
        return signature;
    }

    public String getAddress() {
        return address;
    }

    public String getCoin() {
        return coin;
    }

    public String getFans() {
        return fans;
    }

    public String getAttention() {
        return attention;
    }

    public String getScore() {
        return score;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getPosition() {
        return position;
    }

    public String getPrice() {
        return price;
    }

    public String getPay() {
        return pay;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public List<ImpressBean> getImpress() {
        return impress;
    }
}
