/*
 * Holds the two strings of a single-post request, a post id and a user id, set together by the
 * constructor in that order.
 */
package com.lorridex.meifa.entity;

import java.io.Serializable;

public class OneJokeRequest implements Serializable {
    private String id;
    private String user_id;

    public OneJokeRequest(String id, String user_id) {
        this.id = id;
        this.user_id = user_id;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
