/*
 * Serializable wrapper for a list of ShoppingCart entries, the element type ShoppingCartAdapter
 * displays; null unless set.
 */
package com.lorridex.meifa.shopkeeper.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShoppingCartResponse implements Serializable {
    private ArrayList<ShoppingCart> list;

    public ArrayList<ShoppingCart> getList() {
        return list;
    }

    public void setList(ArrayList<ShoppingCart> list) {
        this.list = list;
    }
}
