/*
 * Carries the four values for adding goods to a cart: the user, the goods, the chosen style and
 * the quantity, all set together through the constructor. The quantity is a string, so a caller
 * holding an int count converts it first, for example 2 to "2". Nothing here checks that the count
 * is positive or that the ids are non-empty.
 */
package com.lorridex.meifa.shopkeeper.bean;

import java.io.Serializable;

public class AddShoppingCartRequest implements Serializable {
    private String user_id;
    private String goods_id;
    private String style_id;
    private String num;

    public AddShoppingCartRequest(String user_id, String goods_id, String style_id, String num) {
        this.user_id = user_id;
        this.goods_id = goods_id;
        this.style_id = style_id;
        this.num = num;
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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
