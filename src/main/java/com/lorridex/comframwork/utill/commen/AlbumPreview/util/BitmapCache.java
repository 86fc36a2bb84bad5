/*
 * Decodes local image files off the main thread, downsampled to a target side length, and hands
 * each result to a callback on the main thread. Thumbnail-size results go into a static map shared
 * by every instance and keyed by path plus side, so a repeat request for the same file is answered
 * from memory at once.
 */
package com.lorridex.comframwork.utill.commen.AlbumPreview.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * 后台解码本地图片，解码好后在主线程回调（params[0] 为原图路径）
 */
public class BitmapCache {
    /**
     * Shared by all BitmapCache instances and never evicted; worker threads write to it while
     * holding its lock.
     */
    private static final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * When true, the thumbnail path is ignored, images are decoded to fit 1280 pixels, and results
     * are not cached.
     */
    private boolean showNormalSize = false;

    public interface ImageCallback {
        void imageLoad(ImageView imageView, Bitmap bitmap, Object... params);
    }

    public void setIsShowNormalSize(boolean showNormalSize) {
        this.showNormalSize = showNormalSize;
    }

    public void displayBmp(final ImageView iv, final String thumbPath, final String sourcePath, final ImageCallback callback) {
        // The thumbnail is decoded only when one exists and normal size is off; otherwise the
        // source file is decoded.
        final boolean thumb = !showNormalSize && thumbPath != null;
        final String path = thumb ? thumbPath : sourcePath;
        final int side = showNormalSize ? 1280 : 256;
        final String key = path + "#" + side;
        Bitmap cached = cache.get(key);
        if (cached != null && !cached.isRecycled()) {
            // A cache hit calls back at once on the caller's thread, before displayBmp returns.
            callback.imageLoad(iv, cached, sourcePath);
            return;
        }
        // Every cache miss starts its own thread, with no queue or limit.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bmp = decode(path, side);
                // A failed decode returns null and is not cached, so the next request tries again,
                // and the callback still runs with a null bitmap.
                if (bmp != null && !showNormalSize) {
                    synchronized (cache) {
                        cache.put(key, bmp);
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.imageLoad(iv, bmp, sourcePath);
                    }
                });
            }
        }).start();
    }

    private static Bitmap decode(String path, int side) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Finds the smallest power of two that brings the longer side down to side or below; for
        // 3000x2000 with side 256 the steps give 375 at 8 and 187 at 16, so inSampleSize is 16. If
        // the bounds pass fails, the dimensions are not positive and the loop stops at 1.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > side) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
