/*
 * Serializable wrapper holding a list of ShopList entries; getList returns null unless one was
 * set.
 */
package com.lorridex.meifa.shopkeeper.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopListResponse implements Serializable{
    private ArrayList<ShopList> list ;

    public ArrayList<ShopList> getList() {
        return list;
    }

    public void setList(ArrayList<ShopList> list) {
        this.list = list;
    }
}
