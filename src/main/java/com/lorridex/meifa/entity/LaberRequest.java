/*
 * Holds a page number and a page size as strings, which are set only through the constructor.
 */
package com.lorridex.meifa.entity;

import java.io.Serializable;

public class LaberRequest implements Serializable{
    private String  pageNum;
    private String  pageSize;

    public LaberRequest(String pageNum, String pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }
}
