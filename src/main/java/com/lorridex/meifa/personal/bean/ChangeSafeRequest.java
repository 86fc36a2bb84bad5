/*
 * Password-change payload fixed at construction, carrying the old and new password as strings with
 * no getters.
 */
package com.lorridex.meifa.personal.bean;

/**
 * 修改密码参数
 */
public class ChangeSafeRequest {
    private String user_id;
    private String old_password;
    private String password;

    public ChangeSafeRequest(String user_id, String old_password, String password) {
        this.user_id = user_id;
        this.old_password = old_password;
        this.password = password;
    }
}
