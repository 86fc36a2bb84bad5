package com.lorridex.meifa.personal.bean;

/**
 * 充值订单
 */
public class RechargeResponseBean {
    private String order_no;

    public String getOrder_no() {
        return order_no;
    }
}
