/*
 * Holds a background URL string and a text string, and can be written with Java serialization
 * because both fields are strings.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class FullCut implements Serializable{
    private String bg_url;
    private String text;

    public String getBg_url() {
        return bg_url;
    }

    public void setBg_url(String bg_url) {
        this.bg_url = bg_url;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
