/*
 * Holds two PraiseBean lists, one per kind of liked item. The getters return them as stored, and
 * either list stays null until filled.
 */
package com.lorridex.meifa.message.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 收到的赞：posts 是帖子的赞，comment 是评论的赞
 */
public class PraiseResponse implements Serializable {
    private ArrayList<PraiseBean> posts;
    private ArrayList<PraiseBean> comment;

    public ArrayList<PraiseBean> getPosts() {
        return posts;
    }

    public ArrayList<PraiseBean> getComment() {
        return comment;
    }
}
