/*
 * Serializable pair of string ids, model_id and slide_id, both set by the constructor and
 * changeable through setters.
 */
package com.lorridex.meifa.shopkeeper.bean;

import java.io.Serializable;

public class AdRequest implements Serializable{
    private String model_id;
    private String slide_id;
    /**
     * Neither id is checked here, so either may be null.
     */
    public AdRequest(String model_id, String slide_id) {
        this.model_id = model_id;
        this.slide_id = slide_id;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public String getSlide_id() {
        return slide_id;
    }

    public void setSlide_id(String slide_id) {
        this.slide_id = slide_id;
    }
}
