/*
 * Queries MediaStore for every external image, newest first, and groups the rows by folder name
 * into ImageBucket objects, caching the result in a process-wide singleton. init must be called
 * with a Context before getImagesBucketList, and passing a different Context drops the cached
 * buckets so the next call queries again.
 */
package com.lorridex.comframwork.utill.commen.AlbumPreview.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 从系统媒体库读出全部图片，按所在文件夹分组（最新的在前）
 */
public class AlbumHelper {
    private static AlbumHelper instance;
    private Context context;
    private List<ImageBucket> buckets;

    /**
     * Creates the single shared instance the first time it is asked for.
     */
    public static AlbumHelper getHelper() {
        if (instance == null) {
            instance = new AlbumHelper();
        }
        return instance;
    }

    public void init(Context context) {
        if (this.context != context) {
            buckets = null;
        }
        this.context = context;
    }

    public List<ImageBucket> getImagesBucketList(boolean refresh) {
        // A cached list is returned as the same object every time; refresh=true forces a new
        // query.
        if (buckets != null && !refresh) {
            return buckets;
        }
        // LinkedHashMap keeps folders in the order their first, newest, image appeared, so the
        // folder holding the most recent image comes first.
        Map<String, ImageBucket> map = new LinkedHashMap<String, ImageBucket>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the map empty, which gives an empty list rather than null.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ImageItem item = new ImageItem();
                item.imageId = cursor.getString(0);
                item.imagePath = cursor.getString(1);
                String name = cursor.getString(2);
                // Grouping uses the display name alone, so two directories with the same name
                // share one bucket, and a null name forms its own bucket.
                ImageBucket bucket = map.get(name);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.bucketName = name;
                    bucket.imageList = new ArrayList<ImageItem>();
                    map.put(name, bucket);
                }
                bucket.imageList.add(item);
                bucket.count++;
            }
            cursor.close();
        }
        buckets = new ArrayList<ImageBucket>(map.values());
        return buckets;
    }
}
