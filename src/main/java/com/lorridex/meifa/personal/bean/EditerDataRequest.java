/*
 * Wraps only the user id whose profile data is requested, fixed in the constructor.
 */
package com.lorridex.meifa.personal.bean;

/**
 * 获取资料参数
 */
public class EditerDataRequest {
    private String user_id;

    public EditerDataRequest(String user_id) {
        this.user_id = user_id;
    }
}
