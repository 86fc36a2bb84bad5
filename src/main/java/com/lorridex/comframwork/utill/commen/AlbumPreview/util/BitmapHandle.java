/*
 * Keeps the current selection in a static list, so it outlives any one screen for as long as the
 * process runs, and MAX caps its size.
 */
package com.lorridex.comframwork.utill.commen.AlbumPreview.util;

import java.util.ArrayList;

/**
 * 已选图片（最多 9 张），相册与预览共用
 */
public class BitmapHandle {
    public static final int MAX = 9;
    public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();
}
