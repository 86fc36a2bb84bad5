/*
 * Shows one full-size image in a zoomable view inside a fragment. newInstance stores the ImageItem
 * in the arguments bundle, onCreate reads it back, and onCreateView builds the view, wraps the
 * ImageView in a PhotoViewAttacher and asks a BitmapCache to load the thumbnail and image paths.
 * The loaded bitmap comes back through the callback field, which keeps it in bmp. onDestroyView
 * then releases that bitmap when the view goes away.
 */
package com.lorridex.comframwork.utill.commen.AlbumPreview.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorridex.comframwork.R;
import com.lorridex.comframwork.utill.commen.AlbumPreview.bean.PhotoClickBean;
import com.lorridex.comframwork.utill.commen.AlbumPreview.util.BitmapCache;
import com.lorridex.comframwork.utill.commen.AlbumPreview.util.ImageItem;
import com.lorridex.comframwork.utill.commen.photoview.PhotoViewAttacher;

/**
 * 图片查看
 *
 */
public class PreviewPhotoFragment extends Fragment {
    /**
     * 图片查看控件
     */
    private PhotoViewAttacher mAttacher;
    private ImageView mImageView;
    private ImageItem imageItem;

    private Bitmap bmp;

    BitmapCache cache;
    /**
     * Accepts a loaded bitmap only when its first extra parameter equals the view's tag, so a late
     * load meant for another path is logged and dropped. A null view or bitmap is also only
     * logged.
     */
    BitmapCache.ImageCallback callback = new BitmapCache.ImageCallback() {
        @Override
        public void imageLoad(ImageView imageView, Bitmap bitmap, Object... params) {
            if (imageView == null || bitmap == null) {
                Log.e("PreviewPhotoFragment", "callback, bmp null");
                return;
            }
            String url = (String) params[0];
            if (url != null && url.equals(imageView.getTag())) {
                bmp = bitmap;
                imageView.setImageBitmap(bmp);
                // The attacher is refreshed after the drawable changes, so zooming works on the
                // new image rather than the old one.
                mAttacher.update();
            } else {
                Log.e("PreviewPhotoFragment", "callback, bmp not match");
            }
        }
    };

    /**
     * Creates the fragment this way because onCreateView reads imageItem.imagePath, so the item
     * must be in the arguments under the key imageItem.
     */
    public static PreviewPhotoFragment newInstance(ImageItem imageItem) {
        PreviewPhotoFragment f = new PreviewPhotoFragment();
        Bundle args = new Bundle();
        args.putSerializable("imageItem", imageItem);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageItem = getArguments() != null ? (ImageItem) getArguments().getSerializable("imageItem") : null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.preview_photo_fragment, container, false);

        cache = new BitmapCache();
        cache.setIsShowNormalSize(true);
        mImageView = (ImageView) view.findViewById(R.id.image);
        mAttacher = new PhotoViewAttacher(mImageView);
        // The tag is set before loading starts because the callback compares each result against
        // it.
        mImageView.setTag(imageItem.imagePath);
        cache.displayBmp(mImageView, imageItem.thumbnailPath, imageItem.imagePath, callback);

        mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                PhotoClickBean photoClickBean = new PhotoClickBean();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        // The view's bitmap is cleared before recycle so the view never draws a recycled bitmap.
        // bmp is set only by the callback, so nothing is released when no image arrived.
        if (bmp != null && mImageView != null) {
            mImageView.setImageBitmap(null);
            bmp.recycle();
            bmp = null;
        }
        super.onDestroyView();
    }
}
