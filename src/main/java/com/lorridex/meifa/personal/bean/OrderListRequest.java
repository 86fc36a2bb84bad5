/*
 * Bundles the user id, the order type filter and the paging values, all as strings, fixed at
 * construction.
 */
package com.lorridex.meifa.personal.bean;

/**
 * 订单列表参数: type 为空时全部, 否则为订单状态
 */
public class OrderListRequest {
    private String user_id;
    private String type;
    /**
     * pageNum and pageSize stay strings and are not range-checked, so zero or negative values are
     * kept as given.
     */
    private String pageNum;
    private String pageSize;

    public OrderListRequest(String user_id, String type, String pageNum, String pageSize) {
        this.user_id = user_id;
        this.type = type;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
