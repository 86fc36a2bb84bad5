/*
 * Carries a new comment with seven strings. They are the writer's uid and nickname, the post's
 * model_id and mdid, a to_uid, the text and a parentid. All are set by one constructor and kept
 * exactly as given.
 */
package com.lorridex.meifa.entity;

import java.io.Serializable;

public class PostComment implements Serializable {
    private String uid;
    private String model_id;
    private String mdid;
    private String to_uid;
    private String content;
    private String user_nicename;
    /**
     * parentid is a plain string; nothing here checks that it names an existing comment or that it
     * may be empty.
     */
    private String parentid;

    /**
     * Takes seven String parameters in a fixed order: uid, model_id, mdid, to_uid, content,
     * user_nicename, parentid. The compiler cannot catch two swapped arguments, so check the order
     * at every call.
     */
    public PostComment(String uid, String model_id, String mdid, String to_uid, String content, String user_nicename, String parentid) {
        this.uid = uid;
        this.model_id = model_id;
        this.mdid = mdid;
        this.to_uid = to_uid;
        this.content = content;
        this.user_nicename = user_nicename;
        this.parentid = parentid;
    }


    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }
}
