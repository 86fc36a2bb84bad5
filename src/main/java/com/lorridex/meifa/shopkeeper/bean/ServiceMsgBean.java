/*
 * Holds one customer-service chat message. ChatAdapter reads sender to choose the side, placing
 * the message on the right only when sender equals the stored phone number. The adapter shows
 * content and created_time as given; receiver is kept but the adapter does not read it.
 */
package com.lorridex.meifa.shopkeeper.bean;

import java.io.Serializable;

public class ServiceMsgBean implements Serializable {
    private String sender;
    private String receiver;
    private String content;
    private String created_time;

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }
}
