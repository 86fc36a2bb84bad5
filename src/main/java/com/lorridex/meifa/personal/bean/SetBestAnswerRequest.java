package com.lorridex.meifa.personal.bean;

/**
 * 设置最佳答案参数: 回答 _id, 问题 post_id, 回答者 uid
 */
public class SetBestAnswerRequest {
    private String _id;
    private String post_id;
    private String uid;

    public SetBestAnswerRequest(String _id, String post_id, String uid) {
        this._id = _id;
        this.post_id = post_id;
        this.uid = uid;
    }
}
