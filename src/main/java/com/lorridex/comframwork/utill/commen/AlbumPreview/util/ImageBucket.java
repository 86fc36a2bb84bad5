/*
 * Groups image items under a bucket name, with count starting at zero.
 */
package com.lorridex.comframwork.utill.commen.AlbumPreview.util;

import java.util.List;

// 图片分组
public class ImageBucket {
	public int count = 0;
	public String bucketName;
	public List<ImageItem> imageList;
}
