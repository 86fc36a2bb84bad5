/*
 * Describes one goods line inside an order: its id, cover, title, style, current and original
 * price, and quantity, all as strings behind getters.
 */
package com.lorridex.meifa.personal.bean;

/**
 * 订单中的一件商品
 */
public class GoodDetial {
    private String goods_id;
    private String cover;
    private String title;
    private String goods_style;
    /**
     * Both prices and num are strings, so any arithmetic, such as price times quantity, must parse
     * them first.
     */
    private String now_price;
    private String original_price;
    private String num;

    public String getGoods_id() {
        return goods_id;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getGoods_style() {
        return goods_style;
    }

    public String getNow_price() {
        return now_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getNum() {
        return num;
    }
}
