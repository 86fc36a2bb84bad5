package com.lorridex.comframwork.utill.commen.AlbumPreview.bean;

/**
 * 相片点击事件.
 *
 */
public class PhotoClickBean {
}
