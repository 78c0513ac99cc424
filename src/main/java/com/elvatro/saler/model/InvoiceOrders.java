/*
 * Groups four money totals, held as text, with the list of InvoiceOrdersItem rows they come with.
 * Accessors pass references in and out without checks, so an unset total or list reads null, and
 * the list returned is the stored one.
 */
package com.elvatro.saler.model;

import java.util.List;

public class InvoiceOrders {
    private String applied_money;
    private String passed_money;
    private String accepted_meney;
    private String invoiced_money;
    private List<InvoiceOrdersItem> list;

    public String getApplied_money() {
        return applied_money;
    }

    public void setApplied_money(String applied_money) {
        this.applied_money = applied_money;
    }

    public String getPassed_money() {
        return passed_money;
    }

    public void setPassed_money(String passed_money) {
        this.passed_money = passed_money;
    }

    public String getAccepted_meney() {
        return accepted_meney;
    }

    public void setAccepted_meney(String accepted_meney) {
        this.accepted_meney = accepted_meney;
    }

    public String getInvoiced_money() {
        return invoiced_money;
    }

    public void setInvoiced_money(String invoiced_money) {
        this.invoiced_money = invoiced_money;
    }

    public List<InvoiceOrdersItem> getList() {
        return list;
    }

    /**
     * Stores the reference as given, so later changes to the caller's list show through getList.
     */
    public void setList(List<InvoiceOrdersItem> list) {
        this.list = list;
    }
}
