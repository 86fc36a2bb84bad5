package com.lorridex.meifa.entity;

/** The login request of TestActivity: the same request as the login screen's. */
public class LoginRequest extends com.lorridex.loginmodel.bean.LoginRequest {

    public LoginRequest(String mobile, String password) {
        super(mobile, password);
    }
}
