/*
 * Read-only record of ten String fields, with no setters, for one entry.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class LostCustomer implements Serializable {
    private String address;
    private String consignee;
    private String create_time;
    private String id;
    private String level;
    /**
     * login_count and order_money are Strings, so sorting them as text puts "10" before "9". Parse
     * them first for numeric order.
     */
    private String login_count;
    private String lose_date;
    private String name;
    private String nature;
    private String order_money;

    public String getAddress() {
        return address;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getLogin_count() {
        return login_count;
    }

    public String getLose_date() {
        return lose_date;
    }

    public String getName() {
        return name;
    }

    public String getNature() {
        return nature;
    }

    public String getOrder_money() {
        return order_money;
    }
}
