/*
 * Serializable pair of icon and text strings, readable through getters and never set in this
 * class.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class PromotionAdditional implements Serializable {
    private String icon;
    private String text;

    public String getIcon() {
        return icon;
    }

    public String getText() {
        return text;
    }
}
