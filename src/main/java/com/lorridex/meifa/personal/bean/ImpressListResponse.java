/*
 * Serializable wrapper around a list of ImpressBean; list stays null until setList is called.
 */
package com.lorridex.meifa.personal.bean;

import java.io.Serializable;
import java.util.List;

public class ImpressListResponse implements Serializable {
    private List<ImpressBean> list;

    public List<ImpressBean> getList() {
        return list;
    }

    public void setList(List<ImpressBean> list) {
        this.list = list;
    }


}
