/*
 * Carries a new quantity for an existing entry, identified by _id together with its style_id. All
 * three values are strings set at construction, and the class only stores them without checking
 * anything.
 */
package com.lorridex.meifa.shopkeeper.bean;

import java.io.Serializable;

public class AmendShopNumRequest implements Serializable {
    private String _id;
    private String num;
    private String style_id;

    public AmendShopNumRequest(String _id, String num, String style_id) {
        this._id = _id;
        this.num = num;
        this.style_id = style_id;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getStyle_id() {
        return style_id;
    }

    public void setStyle_id(String style_id) {
        this.style_id = style_id;
    }
}
