/*
 * Payload for sending one private message, fixed at construction. It has no getters, so its three
 * strings are only read through the fields.
 */
package com.lorridex.meifa.message.bean;

import java.io.Serializable;

/**
 * 发私信：user_id 是自己，sender 是收信人
 */
public class InteractionChatSendRequest implements Serializable {
    private String user_id;
    private String sender;
    private String content;

    public InteractionChatSendRequest(String user_id, String sender, String content) {
        this.user_id = user_id;
        this.sender = sender;
        this.content = content;
    }
}
