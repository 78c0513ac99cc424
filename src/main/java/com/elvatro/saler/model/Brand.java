/*
 * Holds two id and two name fields, of which only brand_id and name have setters.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class Brand implements Serializable {
    /**
     * The four fields are independent: setBrand_id does not touch id, and setName does not touch
     * brand_name.
     */
    private String brand_id;
    private String brand_name;
    private String id;
    private String name;

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
