package com.solratix.framework.widget.fragment;

/**
 * 菜单项：本地图标或图片地址、名称、是否显示名称
 */
public class MenuItem {
    private int menuImageResId;
    private String pic;
    private String name;
    private boolean showMenuName = true;

    public MenuItem() {
    }

    public MenuItem(int menuImageResId, String name) {
        this.menuImageResId = menuImageResId;
        this.name = name;
    }

    public int getMenuImageResId() {
        return menuImageResId;
    }

    public void setMenuImageResId(int menuImageResId) {
        this.menuImageResId = menuImageResId;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isShowMenuName() {
        return showMenuName;
    }

    public void setShowMenuName(boolean showMenuName) {
        this.showMenuName = showMenuName;
    }
}
