/*
 * Read-only record of five String fields.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class AreaPrice implements Serializable {
    private String brand_str;
    private String category_str;
    private String flag;
    private String id;
    /**
     * The field name reject_reson is used as it stands. Renaming it also renames its getter and
     * changes the class's default serialized form.
     */
    private String reject_reson;

    public String getBrand_str() {
        return brand_str;
    }

    public String getCategory_str() {
        return category_str;
    }

    public String getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getReject_reson() {
        return reject_reson;
    }
}
