/*
 * Wraps a list of follow records. The class has only a getter, so the list is null unless
 * deserialization sets it.
 */
package com.lorridex.meifa.message.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 关注或粉丝列表
 */
public class AttentionResponse implements Serializable {
    private ArrayList<AttentionBean> list;

    public ArrayList<AttentionBean> getList() {
        return list;
    }
}
