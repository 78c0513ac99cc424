/*
 * Read-only pair of an id and a type name, both Strings.
 */
package com.elvatro.saler.manager.duang;

import java.io.Serializable;

public class MessageBackTypeModel implements Serializable {
    private String id;
    private String typeName;

    public String getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }
}
