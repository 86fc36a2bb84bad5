/*
 * Describes a goods list query: paging, a type, a sort order and a search keyword, all strings set
 * together in the constructor. Paging is text here, so a caller passes numbers already formatted,
 * for example "1" and "20", and nothing here checks that they parse. This class accepts any string
 * for type, sort and keyword, including an empty one.
 */
package com.lorridex.meifa.shopkeeper.bean;

import java.io.Serializable;

public class ShopListRequest implements Serializable {
    private String pageNum;
    private String pageSize;
    private String type;
    private String sort;
    private String keyword;

    public ShopListRequest(String pageNum, String pageSize, String type, String sort, String keyword) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.type = type;
        this.sort = sort;
        this.keyword = keyword;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
