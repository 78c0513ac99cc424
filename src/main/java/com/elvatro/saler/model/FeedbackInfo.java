/*
 * Pairs a description string with a list of image strings, and the getter returns the stored list
 * itself, so changes made through it alter this object.
 */
package com.elvatro.saler.model;

import java.util.List;

public class FeedbackInfo {

    private String description_fb;
    private List<String> imgs_fb;

    public String getDescription_fb() {
        return description_fb;
    }

    public void setDescription_fb(String description_fb) {
        this.description_fb = description_fb;
    }

    public List<String> getImgs_fb() {
        return imgs_fb;
    }

    public void setImgs_fb(List<String> imgs_fb) {
        this.imgs_fb = imgs_fb;
    }
}
