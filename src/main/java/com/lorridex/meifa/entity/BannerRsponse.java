/*
 * A serializable holder for one banner slide: an id and a picture value, both strings, with plain
 * getters and setters and no validation.
 */
package com.lorridex.meifa.entity;

import java.io.Serializable;

public class BannerRsponse implements Serializable {
    private String slide_id;
    private String slide_pic;

    public String getSlide_id() {
        return slide_id;
    }

    public void setSlide_id(String slide_id) {
        this.slide_id = slide_id;
    }

    public String getSlide_pic() {
        return slide_pic;
    }

    public void setSlide_pic(String slide_pic) {
        this.slide_pic = slide_pic;
    }
}
