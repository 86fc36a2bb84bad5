/*
 * Answer-list page request fixed at construction, with paging values as strings and no getters;
 * post_id selects the question.
 */
package com.lorridex.meifa.personal.bean;

/**
 * 回答列表参数
 */
public class BestAnswerRequest {
    private String pageNum;
    private String pageSize;
    private String post_id;

    public BestAnswerRequest(String pageNum, String pageSize, String post_id) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.post_id = post_id;
    }
}
