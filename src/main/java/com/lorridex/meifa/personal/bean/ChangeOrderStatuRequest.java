/*
 * Order-status payload fixed at construction. status goes as a string code, and there are no
 * getters.
 */
package com.lorridex.meifa.personal.bean;

/**
 * 修改订单状态参数: status 1 取消 2 提醒发货 3 确认收货 4 延长收货
 */
public class ChangeOrderStatuRequest {
    private String buy_id;
    private String _id;
    private String status;

    public ChangeOrderStatuRequest(String buy_id, String _id, String status) {
        this.buy_id = buy_id;
        this._id = _id;
        this.status = status;
    }
}
