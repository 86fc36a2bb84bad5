/*
 * Serializable wrapper around a list of HotOrTime entries; the list is null unless set.
 */
package com.lorridex.meifa.shopkeeper.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HotOrTimeResponse implements Serializable {
    private ArrayList<HotOrTime> list ;

    public ArrayList<HotOrTime> getList() {
        return list;
    }

    public void setList(ArrayList<HotOrTime> list) {
        this.list = list;
    }
}
