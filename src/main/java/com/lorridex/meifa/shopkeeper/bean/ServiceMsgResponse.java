/*
 * Serializable wrapper around a list of ServiceMsgBean entries, null unless set and returned by
 * reference from getList.
 */
package com.lorridex.meifa.shopkeeper.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ServiceMsgResponse implements Serializable {
    private ArrayList<ServiceMsgBean> list;

    public ArrayList<ServiceMsgBean> getList() {
        return list;
    }

    public void setList(ArrayList<ServiceMsgBean> list) {
        this.list = list;
    }
}
