/*
 * Holds title, text, an int img and a Spanned money value, filled only through one of three
 * constructors. Unlike the other classes in this package it is not Serializable.
 */
package com.elvatro.saler.model;

import android.text.Spanned;

public class BaseData {
    private String title;
    private String text;
    private int img;
    private Spanned money;

    public BaseData(String title, String text) {
        this.title = title;
        this.text = text;
    }

    /**
     * Each constructor fills a different subset of fields. This one leaves title and money null,
     * the others leave img at 0, and the two-string one also leaves money null.
     */
    public BaseData(String text, int img) {
        this.text = text;
        this.img = img;
    }

    public BaseData(String title, String text, Spanned money) {
        this.title = title;
        this.text = text;
        this.money = money;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public int getImg() {
        return img;
    }

    public Spanned getMoney() {
        return money;
    }
}
