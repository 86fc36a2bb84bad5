/*
 * Carries two user ids, user_id and other_id, for the impression tag list request; both are set
 * once.
 */
package com.lorridex.meifa.personal.bean;

/**
 * 印象标签列表参数
 */
public class ImpressListRequest {
    private String user_id;
    private String other_id;

    public ImpressListRequest(String user_id, String other_id) {
        this.user_id = user_id;
        this.other_id = other_id;
    }
}
