/*
 * Read-only record of four String fields with getters only; each field reads null unless filled
 * from outside the class.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class AddressData implements Serializable {
    private String address;
    private String consignee;
    private String consigneeMobile;
    private String id;

    public String getAddress() {
        return address;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getConsigneeMobile() {
        return consigneeMobile;
    }

    public String getId() {
        return id;
    }
}
