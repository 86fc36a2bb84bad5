/*
 * Holds the three ids of a collect action in the order id, uid, mid, with no getters to read them
 * back.
 */
package com.lorridex.meifa.message.bean;

import java.io.Serializable;

/**
 * 收藏：id 帖子，uid 自己，mid 帖子作者
 */
public class CollectionRequest implements Serializable {
    private String id;
    private String uid;
    private String mid;

    public CollectionRequest(String id, String uid, String mid) {
        this.id = id;
        this.uid = uid;
        this.mid = mid;
    }
}
