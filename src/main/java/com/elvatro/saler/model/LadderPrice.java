/*
 * Pairs one threshold with its price, both kept as text, plus a display label for that threshold;
 * one instance is one step of a ladder price.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class LadderPrice implements Serializable {
    private String threshold;//起定量阈值
    private String price;//对应阈值价格
    private String thresholdText;//起定量阈值显示文本


    public LadderPrice() {
    }

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getThresholdText() {
        return thresholdText;
    }

    public void setThresholdText(String thresholdText) {
        this.thresholdText = thresholdText;
    }

    /**
     * Public mutable flag with no accessor that starts false. It is not transient, so Java
     * serialization saves it with the other fields.
     */
    public boolean checked = false;
}
