/*
 * Read-only record of one like the user received. It is shaped like EvaluateComment except that
 * its time field is named created_time rather than createtime. PraiseResponse splits these into
 * post likes and comment likes.
 */
package com.lorridex.meifa.message.bean;

import java.io.Serializable;

/**
 * 一条赞；avatar、user_nicename 是点赞的人
 */
public class PraiseBean implements Serializable {
    private String _id;
    private String model_id;
    private String avatar;
    private String user_nicename;
    private String created_time;
    /**
     * Holds a text separate from m_content, so a row can show two pieces of text.
     */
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

    public String getCreated_time() {
        return created_time;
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
