/*
 * Returns the order number and total of a placed order. Both are strings, so they can be passed on
 * as PayRequest's order_no and price without conversion.
 */
package com.lorridex.meifa.shopkeeper.bean;

import java.io.Serializable;

public class BuyShopResponse implements Serializable {
    private String order_no;
    private String total;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
