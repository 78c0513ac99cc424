/*
 * Holds a single read-only string, img.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class ImageData implements Serializable {
    private String img;

    public String getImg() {
        return img;
    }
}
