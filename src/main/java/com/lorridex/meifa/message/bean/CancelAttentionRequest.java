/*
 * Holds the one record id to cancel, set by the constructor; there is no setter.
 */
package com.lorridex.meifa.message.bean;

import java.io.Serializable;

/**
 * 取消关注：关注记录id
 */
public class CancelAttentionRequest implements Serializable {
    private String _id;

    public CancelAttentionRequest(String _id) {
        this._id = _id;
    }
}
