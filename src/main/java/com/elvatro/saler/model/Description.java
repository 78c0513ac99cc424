/*
 * Holds one named description entry with a value, an order string and an image address, each
 * behind a plain getter and setter with no checks.
 */
package com.elvatro.saler.model;

public class Description {

    private String descName;

    private String descValue;

    /**
     * descOrder is text, so a plain string sort puts "10" before "9" unless the caller parses it
     * first.
     */
    private String descOrder;

    private String imageUrl;

    public String getDescName() {
        return descName;
    }

    public void setDescName(String descName) {
        this.descName = descName;
    }

    public String getDescValue() {
        return descValue;
    }

    public void setDescValue(String descValue) {
        this.descValue = descValue;
    }

    public String getDescOrder() {
        return descOrder;
    }

    public void setDescOrder(String descOrder) {
        this.descOrder = descOrder;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
