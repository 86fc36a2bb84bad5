// Stand-in for the Umeng Social SDK 6.x: the share panel's look (kept, not drawn).
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int BG_SHAPE_CIRCULAR = 1;
    public boolean titleVisible = true, indicatorVisible = true;
    public int shape;
    public String cancelText;

    public void setTitleVisibility(boolean visible) {
        titleVisible = visible;
    }

    public void setMenuItemBackgroundShape(int shape) {
        this.shape = shape;
    }

    public void setCancelButtonText(String text) {
        cancelText = text;
    }

    public void setIndicatorVisibility(boolean visible) {
        indicatorVisible = visible;
    }
}
