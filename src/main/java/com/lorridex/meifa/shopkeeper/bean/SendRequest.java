/*
 * Pairs a user id with the text of one message. Nothing here trims or checks the content, so an
 * empty string is stored as given.
 */
package com.lorridex.meifa.shopkeeper.bean;

import java.io.Serializable;

public class SendRequest implements Serializable {
    private String user_id;
    private String content;

    public SendRequest(String user_id, String content) {
        this.user_id = user_id;
        this.content = content;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
