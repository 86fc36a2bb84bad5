/*
 * Paging request fixed at construction, with page number, size and user id as strings in that
 * order; it has no getters.
 */
package com.lorridex.meifa.personal.bean;

/**
 * 投稿/收藏/明细列表参数
 */
public class ContributeAndCollectListRequest {
    private String pageNum;
    private String pageSize;
    private String user_id;

    public ContributeAndCollectListRequest(String pageNum, String pageSize, String user_id) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.user_id = user_id;
    }
}
