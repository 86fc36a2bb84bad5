/*
 * Data for one media image. Equality and hashing use imagePath alone, so selection lists match
 * items built separately for the same file, and an item with a null path is not equal even to
 * itself.
 */
package com.lorridex.comframwork.utill.commen.AlbumPreview.util;

import java.io.Serializable;

/**
 * 相册里的一张图片；同一路径即同一张
 */
public class ImageItem implements Serializable {
    public String imageId;
    public String thumbnailPath;
    public String imagePath;
    public boolean isSelected = false;

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageItem && imagePath != null && imagePath.equals(((ImageItem) o).imagePath);
    }

    @Override
    public int hashCode() {
        return imagePath == null ? 0 : imagePath.hashCode();
    }
}
