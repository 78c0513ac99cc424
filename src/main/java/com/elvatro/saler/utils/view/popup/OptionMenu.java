/*
 * Plain holder that pairs a caller-chosen numeric id with the text shown for one menu entry.
 */
package com.elvatro.saler.utils.view.popup;

/**
 * 菜单项：id由调用方定义，title为显示文字
 */
public class OptionMenu {

    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
