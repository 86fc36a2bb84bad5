/*
 * A selectable type option. Name and id are fixed by the constructor, and only the select flag,
 * false by default, can change afterwards.
 */
package com.lorridex.meifa.entity;

import java.io.Serializable;

/**
 * A type of the agency board: 二手买卖 "1", 店铺转让 "2", 招聘 "3", 求职 "4".
 */
public class Type implements Serializable {
    private String name;
    private String id;
    private boolean select;

    public Type(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public boolean getSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
