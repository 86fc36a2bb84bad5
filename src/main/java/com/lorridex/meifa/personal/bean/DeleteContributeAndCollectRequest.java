/*
 * Holds a user id and the array of ids to delete, set once by the constructor; the class has no
 * getters or setters.
 */
package com.lorridex.meifa.personal.bean;

/**
 * 删除投稿/收藏参数
 */
public class DeleteContributeAndCollectRequest {
    private String user_id;
    private String[] ids;

    public DeleteContributeAndCollectRequest(String user_id, String[] ids) {
        this.user_id = user_id;
        this.ids = ids;
    }
}
