/*
 * Read-only store row with address, consignee, id, level, name, nature, order_last and
 * sale_group_name, all strings. level and order_last are text, so any numeric or time ordering on
 * them needs parsing by the caller, and each may be null because none is initialised.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class UnCheckStore implements Serializable {
    private String address;
    private String consignee;
    private String id;
    private String level;
    private String name;
    private String nature;
    private String order_last;
    private String sale_group_name;

    public String getAddress() {
        return address;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getNature() {
        return nature;
    }

    public String getOrder_last() {
        return order_last;
    }

    public String getSale_group_name() {
        return sale_group_name;
    }
}
