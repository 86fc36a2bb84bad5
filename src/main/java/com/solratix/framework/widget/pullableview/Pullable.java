package com.solratix.framework.widget.pullableview;

/**
 * 可下拉/上拉的内容控件
 */
public interface Pullable {
    /** 已在顶部，可以下拉刷新 */
    boolean canPullDown();

    /** 已在底部，可以上拉加载 */
    boolean canPullUp();
}
