/*
 * Wraps the list of provinces of one reply; the list is null until setProvince runs.
 */
package com.lorridex.meifa.entity;

import java.io.Serializable;
import java.util.List;

public class ProvinceResult implements Serializable {
    private List<Province> province;

    public List<Province> getProvince() {
        return province;
    }

    public void setProvince(List<Province> province) {
        this.province = province;
    }
}
