package com.lorridex.meifa.entity;

import java.io.Serializable;

/**
 * A city of a province with a selection flag that a list can toggle. Id, name and province id are
 * fixed after construction, because only select has a setter.
 */
public class City implements Serializable {
    private String city_id;
    private String city_name;
    private String pro_id;
    /**
     * False when the three-argument constructor is used.
     */
    private boolean select;

    public City(String city_id, String city_name, String pro_id) {
        this.city_id = city_id;
        this.city_name = city_name;
        this.pro_id = pro_id;
    }

    public City(String city_id, String city_name, String pro_id, boolean select) {
        // Chains to the three-argument constructor, so the identifying fields are set in one
        // place.
        this(city_id, city_name, pro_id);
        this.select = select;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getPro_id() {
        return pro_id;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
