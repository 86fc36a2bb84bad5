/*
 * Serializable wrapper around a list of ContributeBean, given through the constructor and
 * replaceable with setList.
 */
package com.lorridex.meifa.personal.bean;

import java.io.Serializable;
import java.util.List;

public class ContributeListResponse implements Serializable {

    public ContributeListResponse(List<ContributeBean> list) {
        this.list = list;
    }

    private List<ContributeBean> list;


    public List<ContributeBean> getList() {
        return list;
    }

    public void setList(List<ContributeBean> list) {
        this.list = list;
    }
}
