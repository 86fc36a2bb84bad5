/*
 * Read-only record of one comment, carrying the commenter's nickname, avatar, time and text
 * alongside the target post's author and text. EvaluateResponse holds two lists of these.
 */
package com.lorridex.meifa.message.bean;

import java.io.Serializable;

/**
 * 我的一条评论；_id 是帖子id，m_* 是帖子作者和帖子内容
 */
public class EvaluateComment implements Serializable {
    private String _id;
    private String model_id;
    private String avatar;
    private String user_nicename;
    private String createtime;
    private String content;
    private String m_user_nicename;
    private String m_content;

    public String get_id() {
        return _id;
    }

    public String getModel_id() {
        return model_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    /**
     * Stored and returned as a plain string; nothing here parses it as a date.
     */
    public String getCreatetime() {
        return createtime;
    }

    public String getContent() {
        return content;
    }

    public String getM_user_nicename() {
        return m_user_nicename;
    }

    public String getM_content() {
        return m_content;
    }
}
