/*
 * Wraps a list of OrderDetial, the item type OrderAdapter binds; the list is public and also
 * reachable through getList and setList.
 */
package com.lorridex.meifa.personal.bean;

import java.util.List;

public class OrderListResponse {

    public List<OrderDetial> list;

    public OrderListResponse(List<OrderDetial> list) {
        this.list = list;
    }

    public List<OrderDetial> getList() {
        return list;
    }

    public void setList(List<OrderDetial> list) {
        this.list = list;
    }

}
