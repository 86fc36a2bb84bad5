/*
 * Holds the two ids of a follow action, set once by the constructor; with no getters, nothing here
 * reads them back.
 */
package com.lorridex.meifa.message.bean;

import java.io.Serializable;

/**
 * 关注：to_uid 被关注的人，user_id 自己
 */
public class AttentionRequest implements Serializable {
    private String to_uid;
    private String user_id;

    public AttentionRequest(String to_uid, String user_id) {
        this.to_uid = to_uid;
        this.user_id = user_id;
    }
}
