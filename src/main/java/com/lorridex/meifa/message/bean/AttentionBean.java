/*
 * A read-only follow record with five string fields and only getters. No method here sets them, so
 * they stay null unless deserialization fills them.
 */
package com.lorridex.meifa.message.bean;

import java.io.Serializable;

/**
 * 关注记录：_id 记录id，user_id 对方，status 为空(关注列表)、0 未回关、1 已回关
 */
public class AttentionBean implements Serializable {
    private String _id;
    private String user_id;
    private String avatar;
    private String user_nicename;
    private String status;

    public String get_id() {
        return _id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getStatus() {
        return status;
    }
}
