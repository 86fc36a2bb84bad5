/*
 * Serializable holder for a list of BannerRsponse items, exposed through one getter and one
 * setter.
 */
package com.lorridex.meifa.entity;

import java.io.Serializable;
import java.util.List;

public class BannerBody implements Serializable {
    private List<BannerRsponse> list;

    public List<BannerRsponse> getList() {
        return list;
    }

    public void setList(List<BannerRsponse> list) {
        this.list = list;
    }
}
