/*
 * Plain row model whose setter names differ from the getters: setTitle fills name, read by
 * getName, and setIconRes fills iconResId.
 */
package com.welvidor.natives.ivp.mainpage.model;

/**
 * 等级特权列表的一行：图标、名称、说明。
 */
public class GradeItem {
    public String name;
    public String detail;
    /**
     * A resource id, 0 until set.
     */
    public int iconResId;

    public String getName() {
        return name;
    }

    public void setTitle(String name) {
        this.name = name;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getIconResId() {
        return iconResId;
    }

    public void setIconRes(int iconResId) {
        this.iconResId = iconResId;
    }
}
