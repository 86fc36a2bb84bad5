/*
 * Exposes ten profile strings through getters only. It has no setters and no constructor
 * arguments, so every getter returns null until the fields are written directly.
 */
package com.lorridex.meifa.personal.bean;

/**
 * 编辑资料页的资料
 */
public class EditerDataResponse {
    private String avatar;
    private String user_nicename;
    private String signature;
    /**
     * mobile is read here but has no counterpart in EditerDataQuerySetRequest, so that request
     * cannot change it.
     */
    private String mobile;
    private String shop_name;
    private String address;
    private String position;
    private String price;
    private String pay;
    private String sex;

    public String getAvatar() {
        return avatar;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getSignature() {
        return signature;
    }

    public String getMobile() {
        return mobile;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getAddress() {
        return address;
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

    public String getSex() {
        return sex;
    }
}
