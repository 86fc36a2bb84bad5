/*
 * Report payload fixed at construction. Its four strings are positional, so swapping arguments
 * compiles but sends the wrong values.
 */
package com.lorridex.meifa.message.bean;

import java.io.Serializable;

/**
 * 举报：user_id 自己，id 帖子，type 类型，content 内容
 */
public class ReportRequest implements Serializable {
    private String user_id;
    private String id;
    private String type;
    private String content;

    public ReportRequest(String user_id, String id, String type, String content) {
        this.user_id = user_id;
        this.id = id;
        this.type = type;
        this.content = content;
    }
}
