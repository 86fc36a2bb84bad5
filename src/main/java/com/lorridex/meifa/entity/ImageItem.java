/*
 * Serializable type with one private url field and no accessors.
 */
package com.lorridex.meifa.entity;

import java.io.Serializable;

public  class ImageItem implements Serializable{
    private String url;

}
