/*
 * Holds a single read-only string, plate_number.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class Car implements Serializable {
    private String plate_number;

    public String getPlate_number() {
        return plate_number;
    }
}
