/*
 * Fixed at construction, carrying user_id, code and mobile as strings in that constructor order,
 * with no getters.
 */
package com.lorridex.meifa.personal.bean;

/**
 * 绑定/解绑手机号参数
 */
public class ClearIphoneRequest {
    private String user_id;
    private String code;
    private String mobile;

    public ClearIphoneRequest(String user_id, String code, String mobile) {
        this.user_id = user_id;
        this.code = code;
        this.mobile = mobile;
    }
}
