/*
 * Serializable holder for two strings, rsa2key and data, which stay null unless set through their
 * setters.
 */
package com.lorridex.meifa.shopkeeper.bean;

import java.io.Serializable;

public class AllPayBean implements Serializable{
    private String rsa2key;
    private String data;


    public String getRsa2key() {
        return rsa2key;
    }

    public void setRsa2key(String rsa2key) {
        this.rsa2key = rsa2key;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
