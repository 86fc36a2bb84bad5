/*
 * Carries only the _id of the system message whose detail is requested.
 */
package com.lorridex.meifa.shopkeeper.bean;

import java.io.Serializable;

public class SysMsgDetialReq implements Serializable {
    private String _id;

    public SysMsgDetialReq(String _id) {
        this._id = _id;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
