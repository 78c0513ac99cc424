/*
 * Read-only Serializable pair: a price kept as text and an int threshold, which is zero when
 * unset.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class PriceRule implements Serializable {
    private String price;
    private int threshold;

    public String getPrice() {
        return price;
    }

    public int getThreshold() {
        return threshold;
    }
}
