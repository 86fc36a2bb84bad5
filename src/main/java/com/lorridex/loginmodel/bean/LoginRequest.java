/*
 * Holds the mobile number and password used to log in: plain fields, a constructor that sets both,
 * and a getter and setter for each.
 */
package com.lorridex.loginmodel.bean;

/**
 * 登录请求（服务 4）
 */
public class LoginRequest {
    private String mobile;
    private String password;

    public LoginRequest(String mobile, String password) {
        this.mobile = mobile;
        this.password = password;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
