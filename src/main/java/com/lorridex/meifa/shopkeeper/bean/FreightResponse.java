/*
 * Carries a freight reply made of a status, a price and a freight amount, all strings. Nothing
 * here interprets status, so callers compare its text themselves before using price or freight.
 */
package com.lorridex.meifa.shopkeeper.bean;

import java.io.Serializable;

public class FreightResponse implements Serializable {
    private String status;
    private String price;
    private String freight;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }
}
