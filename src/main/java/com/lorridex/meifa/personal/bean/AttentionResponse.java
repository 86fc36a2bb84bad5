/*
 * Holds only the id of the new follow record, exposed through a getter.
 */
package com.lorridex.meifa.personal.bean;

/**
 * 关注成功后返回的关注记录
 */
public class AttentionResponse {
    private String _id;

    public String get_id() {
        return _id;
    }
}
