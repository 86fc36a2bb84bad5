/*
 * Both values are read-only strings with no setters, so each getter returns null until the field
 * is filled directly.
 */
package com.lorridex.meifa.personal.bean;

/**
 * 邀请链接和二维码图片地址
 */
public class MyPleaseResponse {
    private String url;
    private String qrcode;

    public String getUrl() {
        return url;
    }

    public String getQrcode() {
        return qrcode;
    }
}
