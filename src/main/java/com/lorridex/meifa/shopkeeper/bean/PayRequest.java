/*
 * Asks for payment of an order by its order number and a price, plus an int mack that is stored
 * and returned unchanged. The price is a string, so it can carry BuyShopResponse's total as
 * received.
 */
package com.lorridex.meifa.shopkeeper.bean;

import java.io.Serializable;

public class PayRequest implements Serializable {
    private String order_no;
    private String price;
    private int mack;

    public PayRequest(String order_no, String price, int mack) {
        this.order_no = order_no;
        this.price = price;
        this.mack = mack;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getMack() {
        return mack;
    }

    public void setMack(int mack) {
        this.mack = mack;
    }
}
