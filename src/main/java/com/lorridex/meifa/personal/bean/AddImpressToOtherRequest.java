/*
 * Serializable parameter holder for putting a tag on another user: it carries two user ids,
 * user_id and other_id, plus the tag's id and name, all as strings.
 */
package com.lorridex.meifa.personal.bean;

import java.io.Serializable;

/**
* @Description :给别人打标签,参数
*/

public class AddImpressToOtherRequest implements Serializable {
    private String user_id;

    private String other_id;

    private String impress_id;

    private String impress_name;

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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOther_id() {
        return other_id;
    }

    public void setOther_id(String other_id) {
        this.other_id = other_id;
    }

    /**
     * Every field is set here at once; the setters change them one at a time afterwards.
     */
    public AddImpressToOtherRequest(String user_id, String other_id, String impress_id, String impress_name) {
        this.user_id = user_id;
        this.other_id = other_id;
        this.impress_id = impress_id;
        this.impress_name = impress_name;
    }
}
