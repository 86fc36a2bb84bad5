/*
 * Holds app-wide constants; the picture limit is nine.
 */
package com.lorridex.meifa.api;

public class Contents {

    public static final int maxPicSize=9;//最多图片数

}
