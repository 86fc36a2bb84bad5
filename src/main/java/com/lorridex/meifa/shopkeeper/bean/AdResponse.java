/*
 * Wraps a list of AdBean entries; getList returns the stored list itself, or null if none was set.
 */
package com.lorridex.meifa.shopkeeper.bean;

import java.util.ArrayList;
import java.io.Serializable;

public class AdResponse implements Serializable {
    private ArrayList<AdBean> list;

    public ArrayList<AdBean> getList() {
        return list;
    }

    public void setList(ArrayList<AdBean> list) {
        this.list = list;
    }
}
