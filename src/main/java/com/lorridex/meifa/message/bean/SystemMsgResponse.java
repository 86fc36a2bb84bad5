/*
 * Wraps the system-notice list; getList returns the stored list itself, which is null until
 * filled.
 */
package com.lorridex.meifa.message.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 系统消息列表
 */
public class SystemMsgResponse implements Serializable {
    private ArrayList<SystemMsg> list;

    public ArrayList<SystemMsg> getList() {
        return list;
    }
}
