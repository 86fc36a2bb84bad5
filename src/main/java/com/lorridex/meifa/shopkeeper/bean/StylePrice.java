/*
 * Describes one purchasable style of a goods item: its id, a label, the current and original
 * prices, and the stock, all as strings. ShopDetailsResponse holds a list of these, one per style.
 * Comparing prices means parsing both strings first. For example, now_price "39" against
 * original_price "59" gives a difference of 20.
 */
package com.lorridex.meifa.shopkeeper.bean;

import java.io.Serializable;

public class StylePrice implements Serializable {
    private String style_id;
    private String goods_style;
    private String now_price;
    private String original_price;
    private String stock;

    public String getStyle_id() {
        return style_id;
    }

    public void setStyle_id(String style_id) {
        this.style_id = style_id;
    }

    public String getGoods_style() {
        return goods_style;
    }

    public void setGoods_style(String goods_style) {
        this.goods_style = goods_style;
    }

    public String getNow_price() {
        return now_price;
    }

    public void setNow_price(String now_price) {
        this.now_price = now_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }
}
