/*
 * Wraps only the user id for the invitation request, set once in the constructor.
 */
package com.lorridex.meifa.personal.bean;

/**
 * 我的邀请参数
 */
public class MyPleaseRequest {
    private String user_id;

    public MyPleaseRequest(String user_id) {
        this.user_id = user_id;
    }
}
