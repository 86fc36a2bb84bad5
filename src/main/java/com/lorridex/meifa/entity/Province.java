/*
 * A province with its list of cities and its own selection flag. This flag is separate from each
 * City's flag, so selecting one does not change the other.
 */
package com.lorridex.meifa.entity;

import java.io.Serializable;
import java.util.List;

public class Province implements Serializable {
    private String pro_id;
    private String pro_name;
    /**
     * Null until setCity runs. Each City carries its own pro_id, which is not checked against this
     * province's id.
     */
    private List<City> city;
    private boolean select;

    public String getPro_id() {
        return pro_id;
    }

    public void setPro_id(String pro_id) {
        this.pro_id = pro_id;
    }

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    public List<City> getCity() {
        return city;
    }

    public void setCity(List<City> city) {
        this.city = city;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
