/*
 * A single message in a chat thread, with sender and receiver identifiers, text, time and an
 * avatar. All getters return raw strings, and InteractionChatResponse supplies these as the
 * conversation's list.
 */
package com.lorridex.meifa.message.bean;

import java.io.Serializable;

/**
 * 一条私信：sender_name、receiver_name 是发信人、收信人的手机号
 */
public class InteractionChatBean implements Serializable {
    private String sender_name;
    private String receiver_name;
    private String content;
    private String created_time;
    private String avatar;

    public String getSender_name() {
        return sender_name;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getAvatar() {
        return avatar;
    }
}
