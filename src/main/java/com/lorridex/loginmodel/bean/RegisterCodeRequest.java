/*
 * Carries only the mobile number that a verification code is requested for; the constructor sets
 * it and the setter can change it.
 */
package com.lorridex.loginmodel.bean;

/**
 * 获取验证码（服务 1）
 */
public class RegisterCodeRequest {
    private String mobile;

    public RegisterCodeRequest(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
