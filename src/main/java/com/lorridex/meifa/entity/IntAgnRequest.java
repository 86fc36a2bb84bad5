/*
 * Carries the parameters of a paged list query: an id, a page size, a type, a province, a
 * first_time value and a city. All six are strings set together by the constructor.
 */
package com.lorridex.meifa.entity;

import java.io.Serializable;

public class IntAgnRequest implements Serializable {
    private String _id;
    /**
     * The page size is a String, so a numeric size must be converted with String.valueOf before
     * construction.
     */
    private String pageSize;
    private String type;
    private String province;
    private String first_time;
    private String city;

    /**
     * All six parameters are Strings, so the compiler will not catch two swapped arguments. Note
     * that first_time comes before city, which breaks the place fields apart.
     */
    public IntAgnRequest(String _id, String pageSize, String type, String province, String first_time, String city) {
        this._id = _id;
        this.pageSize = pageSize;
        this.type = type;
        this.province = province;
        this.first_time = first_time;
        this.city = city;
    }


    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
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

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getFirst_time() {
        return first_time;
    }

    public void setFirst_time(String first_time) {
        this.first_time = first_time;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
