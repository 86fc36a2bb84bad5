/*
 * Wraps a list of BestAnswerBean; list stays null until setList is called.
 */
package com.lorridex.meifa.personal.bean;

import java.util.List;

public class BestAnswerResponse {
    private List<BestAnswerBean> list;

    public List<BestAnswerBean> getList() {
        return list;
    }

    public void setList(List<BestAnswerBean> list) {
        this.list = list;
    }
}
