/*
 * Holds the three values of a third-party login as a mutable bean: the constructor fills all of
 * them at once, and each has a plain getter and setter that neither checks nor converts what it
 * stores.
 */
package com.lorridex.loginmodel.bean;

/**
 * 第三方登录（服务 84）
 */
public class ThirdPartyLoginRequest {
    private String openid;
    private String user_name;
    private String avatar;

    public ThirdPartyLoginRequest(String openid, String user_name, String avatar) {
        this.openid = openid;
        this.user_name = user_name;
        this.avatar = avatar;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
