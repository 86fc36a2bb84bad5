/*
 * Collects the profile values to save, all as strings. It can be built empty and filled through
 * setters, or built in one step with the ten-argument constructor. Getters read back exactly what
 * was stored.
 */
package com.lorridex.meifa.personal.bean;

/**
 * 保存资料参数
 */
public class EditerDataQuerySetRequest {
    private String user_id;
    private String user_nicename;
    private String avatar;
    private String sex;
    private String signature;
    private String position;
    private String pay;
    private String price;
    private String address;
    private String shop_name;

    /**
     * Leaves every field null, so each value must be supplied through its setter before the object
     * is used.
     */
    public EditerDataQuerySetRequest() {
    }

    /**
     * Parameter order differs from the field order of EditerDataResponse: here pay comes before
     * price, and there price comes before pay. Copying response values across in response order
     * would swap those two values.
     */
    public EditerDataQuerySetRequest(String user_id, String user_nicename, String avatar, String sex, String signature, String position, String pay, String price, String address, String shop_name) {
        this.user_id = user_id;
        this.user_nicename = user_nicename;
        this.avatar = avatar;
        this.sex = sex;
        this.signature = signature;
        this.position = position;
        this.pay = pay;
        this.price = price;
        this.address = address;
        this.shop_name = shop_name;
    }

    /**
     * Unlike EditerDataResponse, this class has no mobile field, so the mobile number shown on the
     * edit page is never written back through this object.
     */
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

    public String getSignature() {
        return signature;
    }

    public String getPosition() {
        return position;
    }

    public String getPay() {
        return pay;
    }

    public String getPrice() {
        return price;
    }

    public String getAddress() {
        return address;
    }

    public String getShop_name() {
        return shop_name;
    }

    /**
     * Each setter stores its argument as given, with no check, so null or empty strings are kept
     * unchanged.
     */
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }
}
