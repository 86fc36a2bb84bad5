/*
 * Holds a goods item's details: its text fields, its sales, a gallery of image strings and one
 * StylePrice per style. Prices exist only inside style_price, so the item has no single price of
 * its own; a caller that shows one picks an entry, for example the first. Both lists are stored by
 * reference and can be null if never set, so callers check them before iterating.
 */
package com.lorridex.meifa.shopkeeper.bean;

import java.util.List;
import java.io.Serializable;

public class ShopDetailsResponse implements Serializable {
    private String title;
    private String cover;
    private String description;
    private String sales;
    private List<String> goods_img;
    private List<StylePrice> style_price;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public List<String> getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(List<String> goods_img) {
        this.goods_img = goods_img;
    }

    public List<StylePrice> getStyle_price() {
        return style_price;
    }

    public void setStyle_price(List<StylePrice> style_price) {
        this.style_price = style_price;
    }
}
