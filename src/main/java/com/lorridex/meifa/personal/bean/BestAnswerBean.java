/*
 * Read-only record of one answer under a question, with answerer id, nickname, avatar, like count
 * and text. status and praise are strings, so compare status as text and parse praise before doing
 * arithmetic.
 */
package com.lorridex.meifa.personal.bean;

/**
 * 问题下的一条回答(最佳答案 status 为 "3")
 */
public class BestAnswerBean {
    private String _id;
    private String post_id;
    private String uid;
    private String avatar;
    private String user_nicename;
    private String praise;
    private String content;
    private String status;

    public String get_id() {
        return _id;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public String getPraise() {
        return praise;
    }

    public String getContent() {
        return content;
    }

    public String getStatus() {
        return status;
    }
}
