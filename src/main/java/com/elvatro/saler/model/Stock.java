/*
 * Read-only id and stock pair; the stock amount is a String, not a number.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class Stock implements Serializable {
    private String id;
    private String stock;

    public String getId() {
        return id;
    }

    public String getStock() {
        return stock;
    }
}
