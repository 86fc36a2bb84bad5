/*
 * Serializable wrapper around a list of CoinDetialBean, given through the constructor and
 * replaceable with setList.
 */
package com.lorridex.meifa.personal.bean;

import java.io.Serializable;
import java.util.List;

public class CoinDetialResponse implements Serializable {
    public CoinDetialResponse(List<CoinDetialBean> list) {
        this.list = list;
    }

    /**
     * Package-private, so classes in this package can read it without the getter.
     */
    List<CoinDetialBean> list;

    public List<CoinDetialBean> getList() {
        return list;
    }

    public void setList(List<CoinDetialBean> list) {
        this.list = list;
    }
}
