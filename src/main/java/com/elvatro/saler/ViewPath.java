package com.elvatro.saler;

import android.content.res.Resources;
import android.view.View;

/**
 * 遍历页面时生成的View节点
 */
public class ViewPath {
    //View对象
    public View view;
    //树状路径的描述
    public String viewTree;
    // viewId
    public String viewId;
    //指定标记
    public String specifyTag;
    public int filterLevelCount = 3;
    //此节点所在树的高度。
    public int level = 0;

    public ViewPath(View view, String viewTree) {
        this.view = view;
        this.viewTree = viewTree;
    }

    /**
     * 获取Id的名称
     */
    public String getViewId() {
        // Views without an id, or whose id has no resource entry, give an empty segment. Otherwise the result is "." followed by the
        // resource entry name, for example ".title".
        if (view.getId() != View.NO_ID) {
            try {
                return "." + view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                return "";
            }
        } else {
            return "";
        }
    }

    public void setViewId(String viewId) {
        this.viewId = viewId;
    }

}
