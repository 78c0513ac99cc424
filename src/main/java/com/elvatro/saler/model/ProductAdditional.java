/*
 * Serializable holder exposing one money amount, kept as a String.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class ProductAdditional implements Serializable {
    private String money;

    public String getMoney() {
        return money;
    }
}
