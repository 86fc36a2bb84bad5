/*
 * Read-only record of one system notice with sender nickname, avatar, time and text. Its type code
 * is held as a string, so callers must compare it as text rather than as a number.
 */
package com.lorridex.meifa.message.bean;

import java.io.Serializable;

/**
 * 系统消息：type 为 3、5 的是纯通知，其他指向一条评论
 */
public class SystemMsg implements Serializable {
    private String _id;
    private String type;
    private String avatar;
    private String user_nicename;
    private String created_time;
    private String content;

    public String get_id() {
        return _id;
    }

    public String getType() {
        return type;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getCreated_time() {
        return created_time;
    }

    public String getContent() {
        return content;
    }
}
