/*
 * Wraps the mentions list; getList returns the stored list itself, which is null until filled.
 */
package com.lorridex.meifa.message.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @我的评论列表
 */
public class MyEvaluateResponse implements Serializable {
    private ArrayList<MyEvaluate> list;

    public ArrayList<MyEvaluate> getList() {
        return list;
    }
}
