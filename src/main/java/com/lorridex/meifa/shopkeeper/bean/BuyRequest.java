/*
 * Collects an order for submission: the buyer and delivery details, freight, counts, total and the
 * goods lines. It has no argument constructor, so callers fill it through setters before use.
 * Money and count values are strings, so their format is whatever the caller writes; for example,
 * a total of 59.8 is stored as the text "59.8". goods_info keeps the list reference it is given,
 * so later changes to that list show up here.
 */
package com.lorridex.meifa.shopkeeper.bean;

import java.util.ArrayList;
import java.io.Serializable;

public class BuyRequest implements Serializable {
    private String user_id;
    private String address;
    private String mobile;
    private String user_name;
    private String freight;
    private String nums;
    private String sum;
    private ArrayList<BuyShopInfoBean> goods_info;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public ArrayList<BuyShopInfoBean> getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(ArrayList<BuyShopInfoBean> goods_info) {
        this.goods_info = goods_info;
    }
}
