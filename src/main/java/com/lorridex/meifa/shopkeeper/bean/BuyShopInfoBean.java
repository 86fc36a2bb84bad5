/*
 * Describes one goods line inside BuyRequest's goods_info. It holds the line's own _id, the user,
 * goods and style ids, the display text, both prices and the quantity. Its fields match
 * ShoppingCart's, except that it adds user_id and lacks stock and selected, so a cart entry can be
 * copied into it field by field. Every value is a string, so any line total is worked out by the
 * caller. For example, now_price "9.9" and num "3" are parsed and multiplied to give 29.7.
 */
package com.lorridex.meifa.shopkeeper.bean;

import java.io.Serializable;

public class BuyShopInfoBean implements Serializable {
    private String _id;
    private String user_id;
    private String goods_id;
    private String style_id;
    private String title;
    private String cover;
    private String goods_style;
    private String now_price;
    private String original_price;
    private String num;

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

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getStyle_id() {
        return style_id;
    }

    public void setStyle_id(String style_id) {
        this.style_id = style_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getGoods_style() {
        return goods_style;
    }

    public void setGoods_style(String goods_style) {
        this.goods_style = goods_style;
    }

    public String getNow_price() {
        return now_price;
    }

    public void setNow_price(String now_price) {
        this.now_price = now_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
