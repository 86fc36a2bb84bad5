/*
 * Wraps two EvaluateComment lists, post comments and comment replies. The getters return the
 * stored lists themselves, which stay null unless filled from outside.
 */
package com.lorridex.meifa.message.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 我的评论：posts 是对帖子的评论，comment 是对评论的回复
 */
public class EvaluateResponse implements Serializable {
    private ArrayList<EvaluateComment> posts;
    private ArrayList<EvaluateComment> comment;

    public ArrayList<EvaluateComment> getPosts() {
        return posts;
    }

    public ArrayList<EvaluateComment> getComment() {
        return comment;
    }
}
