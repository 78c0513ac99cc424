/*
 * Read-only record of four String fields.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class BrandAgencyModel implements Serializable {
    private String brand_name;
    private String end_time;
    private String start_time;
    /**
     * total_amount and the two times are Strings, so sums or date comparisons need parsing first.
     */
    private String total_amount;

    public String getBrand_name() {
        return brand_name;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getTotal_amount() {
        return total_amount;
    }
}
