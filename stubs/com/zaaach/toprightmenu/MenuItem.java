// Stand-in for the zaaach TopRightMenu library's MenuItem (not served by any registry): one text
// entry of the menu.
package com.zaaach.toprightmenu;

public class MenuItem {
    private String text;

    public MenuItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
