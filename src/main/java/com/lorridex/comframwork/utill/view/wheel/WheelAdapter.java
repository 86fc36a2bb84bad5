package com.lorridex.comframwork.utill.view.wheel;

/**
 * Wheel adapter
 */
public interface WheelAdapter {
    
    /**
     * Gets items count
     * @return the count of wheel items
     *
     * 轮子的个数
     */
    int getItemsCount();
    
    /**
     * Gets a wheel item by index.根据索引获取一个wheel item
     *
     * @param index the item index项目的索引
     * @return the wheel item text或item文本
     */
    String getItem(int index);
    
    /**
     * Gets maximum item length. It is used to determine the wheel width.
     * If -1 is returned there will be used the default wheel width.
     *
     * 获取最大项目长度。用它来确定轮子宽度。如果返回- 1将使用默认轮宽。
     * @return the maximum item length or -1
     */
    int getMaximumLength();
}
