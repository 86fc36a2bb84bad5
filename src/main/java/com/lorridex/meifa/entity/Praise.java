package com.lorridex.meifa.entity;

import java.io.Serializable;

/**
 * Reply of service 27: the new count of praise, tread or share.
 */
public class Praise implements Serializable {
    private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
