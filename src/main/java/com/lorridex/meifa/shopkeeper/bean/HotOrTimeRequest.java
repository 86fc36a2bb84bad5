/*
 * Asks for one page of results. pageNum and pageSize select the slice, and type selects the
 * listing. These are ints here, unlike ShopListRequest's string paging, so a caller moving between
 * the two converts them.
 */
package com.lorridex.meifa.shopkeeper.bean;

import java.io.Serializable;

public class HotOrTimeRequest implements Serializable {
    private int pageNum;
    private int pageSize;
    private int type;

    public HotOrTimeRequest(int pageNum, int pageSize, int type) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.type = type;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
