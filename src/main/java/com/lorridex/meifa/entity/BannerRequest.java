/*
 * Carries a model id and a slide id, which are set only by the constructor and have no accessors.
 */
package com.lorridex.meifa.entity;

import java.io.Serializable;

public class BannerRequest implements Serializable{
   private String model_id;
   private String slide_id;

    public BannerRequest(String model_id, String slide_id) {
        this.model_id = model_id;
        this.slide_id = slide_id;
    }
}
