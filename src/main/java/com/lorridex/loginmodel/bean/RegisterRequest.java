/*
 * Carries the fields for registration or password reset: the mobile number, the password, its
 * repeated entry and the verification code. The constructor stores all four values as given, null
 * included, without checking them.
 */
package com.lorridex.loginmodel.bean;

/**
 * 注册（服务 2）/ 重置密码（服务 3）
 */
public class RegisterRequest {
    private String mobile;
    private String password;
    private String repassword;
    private String code;

    public RegisterRequest(String mobile, String password, String repassword, String code) {
        this.mobile = mobile;
        this.password = password;
        this.repassword = repassword;
        this.code = code;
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

    public String getRepassword() {
        return repassword;
    }

    public void setRepassword(String repassword) {
        this.repassword = repassword;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
