/*
 * Wraps the private-message overview rows; the getter hands back the stored list itself, which is
 * null until filled.
 */
package com.lorridex.meifa.message.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 私信列表
 */
public class InteractionResponse implements Serializable {
    private ArrayList<InteractionBean> list;

    public ArrayList<InteractionBean> getList() {
        return list;
    }
}
