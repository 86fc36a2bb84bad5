package com.lorridex.comframwork.utill.commen.photoview.gesture;

/**
 * 手势监听接口
 *
 */
public interface OnGestureListener {

    /**
     * 拖拽触发
     *
     * @param dx 拖拽x偏移
     * @param dy 拖拽y偏移
     */
    public void onDrag(float dx, float dy);

    /**
     * 缩放触发
     *
     * @param scaleFactor 缩放因子
     */
    public void onScale(float scaleFactor, float focusX, float focusY);

    /**
     * 飞落触发
     *
     * @param startX    飞落起始X坐标
     * @param startY    飞落起始Y坐标
     * @param velocityX X方向上速度
     * @param velocityY Y方向上速度
     */
    public void onFling(float startX, float startY, float velocityX, float velocityY);

}
