/*
 * Lists image folders from the static AlbumActivity.contentList, showing each folder's name, its
 * image count and its first image as a cover loaded through BitmapCache. The adapter holds no data
 * of its own, so it reflects whatever list AlbumActivity holds at the moment of each call.
 */
package com.lorridex.comframwork.utill.commen.AlbumPreview.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorridex.comframwork.R;
import com.lorridex.comframwork.utill.commen.AlbumPreview.activity.AlbumActivity;
import com.lorridex.comframwork.utill.commen.AlbumPreview.util.BitmapCache;
import com.lorridex.comframwork.utill.commen.AlbumPreview.util.ImageBucket;

/**
 * 相册文件夹列表：封面、名称、张数
 */
public class FolderAdapter extends BaseAdapter {
    private final Context context;
    private final BitmapCache cache = new BitmapCache();

    public FolderAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, while getItem and getView assume the list is non-null
        // whenever rows have been reported.
        return AlbumActivity.contentList == null ? 0 : AlbumActivity.contentList.size();
    }

    @Override
    public Object getItem(int position) {
        return AlbumActivity.contentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.album_folder_item, parent, false);
        }
        ImageBucket bucket = AlbumActivity.contentList.get(position);
        ((TextView) convertView.findViewById(R.id.folder_name)).setText(bucket.bucketName);
        ((TextView) convertView.findViewById(R.id.folder_count)).setText(bucket.count + "张");
        ImageView cover = (ImageView) convertView.findViewById(R.id.folder_image);
        // Clearing first means a folder without images shows no cover rather than the old cover of
        // a recycled cell.
        cover.setImageBitmap(null);
        if (bucket.imageList != null && !bucket.imageList.isEmpty()) {
            String path = bucket.imageList.get(0).imagePath;
            cover.setTag(path);
            cache.displayBmp(cover, bucket.imageList.get(0).thumbnailPath, path, new BitmapCache.ImageCallback() {
                @Override
                public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
                    // Same late-load check as the album grid: the bitmap is applied only if the
                    // view's tag still equals the cover path this load was started for.
                    if (bitmap != null && params[0].equals(imageView.getTag())) {
                        imageView.setImageBitmap(bitmap);
                    }
                }
            });
        }
        return convertView;
    }
}
