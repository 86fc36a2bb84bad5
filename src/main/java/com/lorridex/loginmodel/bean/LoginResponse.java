/*
 * Holds the user fields returned after login: uid, login name, nickname and avatar. The getters
 * and setters keep the snake_case field names, as in getUser_nicename.
 */
package com.lorridex.loginmodel.bean;

/**
 * 登录返回的用户信息，整体以 JSON 保存在 "user_info"
 */
public class LoginResponse {
    private String uid;
    private String user_login;
    private String user_nicename;
    private String avatar;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUser_login() {
        return user_login;
    }

    public void setUser_login(String user_login) {
        this.user_login = user_login;
    }

    public String getUser_nicename() {
        return user_nicename;
    }

    public void setUser_nicename(String user_nicename) {
        this.user_nicename = user_nicename;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
