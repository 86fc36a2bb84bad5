/*
 * One row of the private-message list, pairing the conversation partner's nickname and avatar with
 * the newest message. Every value is a read-only string, and InteractionResponse carries these as
 * a list.
 */
package com.lorridex.meifa.message.bean;

import java.io.Serializable;

/**
 * 一个私信对象：sender 是对方的用户id，content、created_time 是最后一条私信
 */
public class InteractionBean implements Serializable {
    private String sender;
    private String user_nicename;
    private String avatar;
    private String content;
    private String created_time;

    public String getSender() {
        return sender;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_time() {
        return created_time;
    }
}
