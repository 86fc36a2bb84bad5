/*
 * Carries only the _id of the goods item whose details are requested.
 */
package com.lorridex.meifa.shopkeeper.bean;

import java.io.Serializable;

public class ShopDetailsRequest implements Serializable {
    private String _id;

    public ShopDetailsRequest(String _id) {
        this._id = _id;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
