/*
 * Carries one praise, tread or share action on a post or on one of its comments. Six strings are
 * set by the constructor and exposed through plain getters and setters.
 */
package com.lorridex.meifa.entity;

import java.io.Serializable;

/**
 * Service 27: user_id = post author, type "1" praise, "2" tread, "3" share, uid = acting user; comments_id "" = the post itself.
 */
public class PraisePostRequest implements Serializable {
    private String user_id;
    private String model_id;
    private String mdid;
    private String comments_id;
    private String type;
    private String uid;

    /**
     * The parameter order is user_id, model_id, mdid, comments_id, type, uid. Both user ids are
     * Strings, so passing the acting user first still compiles. For example, treading a comment
     * passes that comment's id as comments_id and "2" as type.
     */
    public PraisePostRequest(String user_id, String model_id, String mdid, String comments_id, String type, String uid) {
        this.user_id = user_id;
        this.model_id = model_id;
        this.mdid = mdid;
        this.comments_id = comments_id;
        this.type = type;
        this.uid = uid;
    }


    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getMdid() {
        return mdid;
    }

    public void setMdid(String mdid) {
        this.mdid = mdid;
    }

    public String getComments_id() {
        return comments_id;
    }

    public void setComments_id(String comments_id) {
        this.comments_id = comments_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
