/*
 * Holds one goods item shown by ShopListAdapter. The adapter loads cover through Glide, shows
 * title, prefixes now_price with the yuan sign and wraps sales in a sold-count label. _id is not
 * displayed; it is the value a caller passes on when it needs the item by id.
 */
package com.lorridex.meifa.shopkeeper.bean;

import java.io.Serializable;

public class ShopList implements Serializable {
    private String _id;
    private String cover;
    private String title;
    private String now_price;
    private String sales;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNow_price() {
        return now_price;
    }

    public void setNow_price(String now_price) {
        this.now_price = now_price;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }
}
