/*
 * Binds the images of one album to grid cells, loading thumbnails in the background through
 * BitmapCache, and toggles each image in the static BitmapHandle.tempSelectBitmap list when its
 * checkbox is tapped. The selection lives in that shared list rather than in the adapter, and
 * membership is tested with ImageItem.equals, which compares image paths. After every tap the
 * listener's update() runs, so the host can refresh a count or a button.
 */
package com.lorridex.comframwork.utill.commen.AlbumPreview.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Toast;

import com.lorridex.comframwork.R;
import com.lorridex.comframwork.utill.commen.AlbumPreview.util.BitmapCache;
import com.lorridex.comframwork.utill.commen.AlbumPreview.util.BitmapHandle;
import com.lorridex.comframwork.utill.commen.AlbumPreview.util.ImageItem;

import java.util.ArrayList;

/**
 * 相册图片格子：点右上角的勾选择/取消（最多 9 张），选择变化后回调 update()
 */
public class AlbumGridViewAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<ImageItem> dataList;
    private final UpdateBtnTextListener listener;
    private final BitmapCache cache = new BitmapCache();
    private int albumPostion;

    public interface UpdateBtnTextListener {
        void update();
    }

    public AlbumGridViewAdapter(Context context, ArrayList<ImageItem> dataList, int albumPostion, UpdateBtnTextListener listener) {
        this.context = context;
        this.dataList = dataList;
        this.albumPostion = albumPostion;
        this.listener = listener;
    }

    public void setAlbumPostion(int albumPostion) {
        this.albumPostion = albumPostion;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.album_grid_item, parent, false);
        }
        final ImageItem item = dataList.get(position);
        ImageView image = (ImageView) convertView.findViewById(R.id.album_image);
        final CheckBox check = (CheckBox) convertView.findViewById(R.id.album_check);
        // Clearing the bitmap and tagging the view with this item's path stops a recycled cell
        // from showing the previous item's image while the new one loads.
        image.setImageBitmap(null);
        image.setTag(item.imagePath);
        cache.displayBmp(image, item.thumbnailPath, item.imagePath, new BitmapCache.ImageCallback() {
            @Override
            public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
                // params[0] is the source path this load was started for; if the cell has since
                // been bound to another item, its tag differs and the late bitmap is dropped.
                if (bitmap != null && params[0].equals(imageView.getTag())) {
                    imageView.setImageBitmap(bitmap);
                }
            }
        });
        // The checked state is recomputed from the shared list on every bind, because recycled
        // views keep the state of the item they last showed.
        check.setChecked(BitmapHandle.tempSelectBitmap.contains(item));
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected item is removed even when the list is full, so a full selection can
                // still shrink; adding is refused once the size reaches MAX, which is 9.
                if (BitmapHandle.tempSelectBitmap.contains(item)) {
                    BitmapHandle.tempSelectBitmap.remove(item);
                } else if (BitmapHandle.tempSelectBitmap.size() >= BitmapHandle.MAX) {
                    Toast.makeText(context, "您最多只能选择9张照片", Toast.LENGTH_SHORT).show();
                } else {
                    BitmapHandle.tempSelectBitmap.add(item);
                }
                // Re-reading membership turns the box back off when an add was refused, since the
                // click itself has already flipped it.
                check.setChecked(BitmapHandle.tempSelectBitmap.contains(item));
                listener.update();
            }
        });
        return convertView;
    }
}
