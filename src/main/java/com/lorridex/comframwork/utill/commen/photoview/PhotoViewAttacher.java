/*
 * Makes an ImageView zoomable by driving its image matrix from two parts: base fits the drawable
 * centered in the view, and supp holds the user's zoom on top of it. Touch events go to a scale
 * detector for pinches and a tap detector for single and double taps, and apply() writes each
 * change back as base followed by supp. update() has to run again once the view has been laid out
 * or its drawable changes, because base is computed from the current sizes.
 */
package com.lorridex.comframwork.utill.commen.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 图片缩放：双指缩放（1 到 3 倍）、双击放大/还原、单击回调点击位置（相对图片的 0~1 坐标）
 */
public class PhotoViewAttacher implements View.OnTouchListener {
    private final ImageView imageView;
    private final Matrix base = new Matrix();
    private final Matrix supp = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;
    private OnPhotoTapListener onPhotoTapListener;

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        // The attacher replaces any touch listener the view had and consumes every touch, so the
        // view's own click handling no longer sees events.
        imageView.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                zoom(d.getScaleFactor(), d.getFocusX(), d.getFocusY());
                return true;
            }
        });
        tapDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                RectF rect = displayRect();
                // Taps outside the displayed image are ignored; inside it the position is
                // normalized, so a tap 50 px from the left edge of a 200 px-wide image gives x =
                // 0.25.
                if (onPhotoTapListener != null && rect != null && rect.contains(e.getX(), e.getY())) {
                    onPhotoTapListener.onPhotoTap(PhotoViewAttacher.this.imageView,
                            (e.getX() - rect.left) / rect.width(), (e.getY() - rect.top) / rect.height());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1.01 resets to fit; the small margin absorbs float rounding after
                // pinching back down to 1.
                if (getScale() > 1.01f) {
                    supp.reset();
                    apply();
                } else {
                    // From fit size, a double tap doubles the scale around the tap point.
                    zoom(2f, e.getX(), e.getY());
                }
                return true;
            }
        });
        update();
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        onPhotoTapListener = listener;
    }

    /**
     * Reads only supp's x scale, so 1 means fit-to-view however much base shrank or enlarged the
     * image.
     */
    public float getScale() {
        float[] values = new float[9];
        supp.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** 图片或控件大小变化后重新适配居中 */
    public void update() {
        Drawable d = imageView.getDrawable();
        base.reset();
        supp.reset();
        int w = imageView.getWidth(), h = imageView.getHeight();
        // Without a drawable of known size, or before layout has given the view a size, base stays
        // the identity and the image is drawn at its natural size from the top-left corner.
        if (d != null && w > 0 && h > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            base.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()), new RectF(0, 0, w, h), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Both detectors see every event, and returning true keeps the later MOVE and UP events of
        // the gesture coming.
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        return true;
    }

    private void zoom(float factor, float x, float y) {
        // The new scale is clamped to 1..3 and postScale applies only the ratio needed to reach
        // it; at 2.5 a pinch factor of 1.5 asks for 3.75, which is clamped to 3, giving a scale of
        // 1.2 around the focus point.
        float target = Math.max(1f, Math.min(3f, getScale() * factor));
        supp.postScale(target / getScale(), target / getScale(), x, y);
        apply();
    }

    private RectF displayRect() {
        Drawable d = imageView.getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // Maps the drawable's bounds through the matrix the view currently draws with, which gives
        // the image's rectangle in view coordinates.
        imageView.getImageMatrix().mapRect(rect);
        return rect;
    }

    private void apply() {
        Matrix m = new Matrix(base);
        // Base is applied first and supp after it, so zoom focus points are in view coordinates,
        // not drawable coordinates.
        m.postConcat(supp);
        imageView.setImageMatrix(m);
    }
}
