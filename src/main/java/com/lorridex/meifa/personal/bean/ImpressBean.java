/*
 * Serializable pair of a tag's id and its text; the fields are public and also have getters and
 * setters, so both ways reach the same values.
 */
package com.lorridex.meifa.personal.bean;

import java.io.Serializable;

public class ImpressBean implements Serializable {
    //标签编号
    public String impress_id;
    //标签内容
    public String impress_name;

    public String getImpress_id() {
        return impress_id;
    }

    public void setImpress_id(String impress_id) {
        this.impress_id = impress_id;
    }

    public String getImpress_name() {
        return impress_name;
    }

    public void setImpress_name(String impress_name) {
        this.impress_name = impress_name;
    }
}
