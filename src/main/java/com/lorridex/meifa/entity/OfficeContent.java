/*
 * Wraps a page of posts as an ArrayList of Official; content stays null until setContent is
 * called.
 */
package com.lorridex.meifa.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class OfficeContent implements Serializable {
    private ArrayList<Official> content;

    public ArrayList<Official> getContent() {
        return content;
    }

    public void setContent(ArrayList<Official> content) {
        this.content = content;
    }
}
