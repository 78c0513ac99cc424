/*
 * Holds two String fields, imgId and url, both readable and settable.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class DBUpPicUrl implements Serializable {
    private String imgId;
    private String url;

    public String getImgId() {
        return imgId;
    }

    public void setImgId(String imgId) {
        this.imgId = imgId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
