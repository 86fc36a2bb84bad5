/*
 * Collects the values of a new post before it is sent. These are the module id, title, anonymity,
 * place, type and label, content, user id, coin, slide id, logos and two url lists. There is no
 * constructor with arguments, so every value is set one by one through the setters.
 */
package com.lorridex.meifa.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PublishRequest implements Serializable {
    /**
     * Spelled modelid, without the underscore that model_id has in Official and PraisePostRequest.
     */
    private String modelid;
    private String title;
    /**
     * An int, so it reads 0 until setAnonymous is called, while the scalar String fields start as
     * null.
     */
    private int anonymous;
    private String city;
    private String province;
    private String type;
    private String label_id;
    private String url_type;
    private String content;
    private String uid;
    private String coin;
    private String slide_id;
    private String logo;
    private String img_logo;
    /**
     * url starts null while img_url starts as an empty list. On a fresh object getImg_url().add
     * works, but getUrl().add throws a NullPointerException until setUrl has been called.
     */
    private List<String> url;
    private List<String> img_url = new ArrayList<>();

    public String getModelid() {
        return modelid;
    }

    public void setModelid(String modelid) {
        this.modelid = modelid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLabel_id() {
        return label_id;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    public String getUrl_type() {
        return url_type;
    }

    public void setUrl_type(String url_type) {
        this.url_type = url_type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getSlide_id() {
        return slide_id;
    }

    public void setSlide_id(String slide_id) {
        this.slide_id = slide_id;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getImg_logo() {
        return img_logo;
    }

    public void setImg_logo(String img_logo) {
        this.img_logo = img_logo;
    }

    public List<String> getUrl() {
        return url;
    }

    public void setUrl(List<String> url) {
        this.url = url;
    }

    /**
     * Returns the stored list itself, so a caller adding to it changes this request directly.
     */
    public List<String> getImg_url() {
        return img_url;
    }

    /**
     * Replaces the whole list, so passing null removes the empty-list default and later adds
     * through the getter fail.
     */
    public void setImg_url(List<String> img_url) {
        this.img_url = img_url;
    }
}
