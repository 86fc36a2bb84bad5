/*
 * Pairs an int image source with a text label. The no-argument constructor leaves imgSrc at 0 and
 * imgText null until the setters run.
 */
package com.lorridex.meifa.entity;

import java.io.Serializable;

public class ReleseType implements Serializable{
    private  int imgSrc;
    private String imgText;

    public int getImgSrc() {
        return imgSrc;
    }

    public void setImgSrc(int imgSrc) {
        this.imgSrc = imgSrc;
    }

    public String getImgText() {
        return imgText;
    }

    public void setImgText(String imgText) {
        this.imgText = imgText;
    }

    public ReleseType(int imgSrc, String imgText) {
        this.imgSrc = imgSrc;
        this.imgText = imgText;
    }

    public ReleseType() {
    }
}
