/*
 * Represents one order as strings for its ids, number, status, counts, total and freight. It also
 * holds the list of GoodDetial items in info.
 */
package com.lorridex.meifa.personal.bean;

import java.util.List;

/**
 * 我的订单中的一个订单
 */
public class OrderDetial {
    private String _id;
    private String buy_id;
    private String order_no;
    private String status;
    private String nums;
    private String total;
    private String freight;
    private String extend;
    /**
     * info starts out null. getInfo returns this very list, not a copy, so a change made through
     * it alters this order.
     */
    private List<GoodDetial> info;

    public String get_id() {
        return _id;
    }

    public String getBuy_id() {
        return buy_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getStatus() {
        return status;
    }

    public String getNums() {
        return nums;
    }

    public String getTotal() {
        return total;
    }

    public String getFreight() {
        return freight;
    }

    public String getExtend() {
        return extend;
    }

    public List<GoodDetial> getInfo() {
        return info;
    }
}
