/*
 * Read-only pair of unit names, unitName and minUnitName, both plain strings with no setters.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class UnitName implements Serializable {
    private String minUnitName;
    private String unitName;

    public String getMinUnitName() {
        return minUnitName;
    }

    public String getUnitName() {
        return unitName;
    }
}
