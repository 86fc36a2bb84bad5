/*
 * Pairs a category name with an int image resource id. ShopTypeAdapter passes img straight to
 * setImageResource, so it must be an R.drawable or R.mipmap id.
 */
package com.lorridex.meifa.shopkeeper.bean;

import java.io.Serializable;

public class Types implements Serializable {
    private String name;
    private int img;

    public Types(String name, int img) {
        this.name = name;
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
