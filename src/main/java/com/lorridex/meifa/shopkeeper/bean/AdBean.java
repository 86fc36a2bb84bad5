/*
 * Holds one entry of AdResponse's list: an id, a picture, a link and a shopping id, all kept as
 * strings with no parsing. Because it is Serializable, an entry can be passed between Android
 * components as an Intent extra.
 */
package com.lorridex.meifa.shopkeeper.bean;

import java.io.Serializable;

public class AdBean implements Serializable {
    private String slide_id;
    private String slide_pic;
    private String slide_url;
    private String shopping_id;

    public String getSlide_id() {
        return slide_id;
    }

    public void setSlide_id(String slide_id) {
        this.slide_id = slide_id;
    }

    public String getSlide_pic() {
        return slide_pic;
    }

    public void setSlide_pic(String slide_pic) {
        this.slide_pic = slide_pic;
    }

    public String getSlide_url() {
        return slide_url;
    }

    public void setSlide_url(String slide_url) {
        this.slide_url = slide_url;
    }

    public String getShopping_id() {
        return shopping_id;
    }

    public void setShopping_id(String shopping_id) {
        this.shopping_id = shopping_id;
    }
}
