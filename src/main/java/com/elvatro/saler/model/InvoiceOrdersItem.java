/*
 * Holds one row of order and invoice data: identifiers and times, money figures, shipping fields
 * and a list of InvoiceProduct lines. Its one piece of logic, getProductDetail, turns those
 * InvoiceProduct lines into Product objects through Product's constructor and keeps their order.
 * Everything else is a direct field accessor.
 */
package com.elvatro.saler.model;

import java.util.ArrayList;
import java.util.List;

public class InvoiceOrdersItem {
    private String order_no;
    private String order_status;
    private String order_finish_time;
    private String invoice_time;
    /**
     * invoice_money, total_money and can_apply_money are doubles and read 0.0 when never set.
     * no_invoice_money and can_apply_count are Strings and read null, so a missing value looks
     * different depending on the field.
     */
    private double invoice_money;
    private String can_apply_count;
    private double total_money;
    private String no_invoice_money;
    /**
     * Source list for getProductDetail. getDetail and setDetail pass the reference through without
     * copying.
     */
    private List<InvoiceProduct> detail;
    private String express_name;
    private String express_code;
    private String express_no;
    private String apply_no;
    private String status;
    private String created;
    private String shop_id;
    private double can_apply_money;
    private String bianma;
    private String i_name;
    private String unit_name;

    private String expiration_date;//发票有效期

    public List<InvoiceProduct> getDetail() {
        return detail;
    }
    /**
     * Builds a new ArrayList on every call by wrapping each InvoiceProduct from getDetail in new
     * Product(p). A detail list of three lines yields three Products in the same order, and an
     * empty list yields an empty one. Adding to or removing from the returned list leaves detail
     * unchanged. detail must be set first: when it is null, the for-each loop throws
     * NullPointerException.
     */
    public List<Product> getProductDetail(){
        List<Product>list = new ArrayList<>();
        // Goes through getDetail rather than the field, so a subclass that overrides getDetail
        // changes what is converted.
        for (InvoiceProduct p:getDetail()){
            list.add(new Product(p));
        }
        return list;
    }

    public void setDetail(List<InvoiceProduct> detail) {
        this.detail = detail;
    }

    public String getExpress_name() {
        return express_name;
    }

    public void setExpress_name(String express_name) {
        this.express_name = express_name;
    }

    public String getExpress_code() {
        return express_code;
    }

    public void setExpress_code(String express_code) {
        this.express_code = express_code;
    }

    public String getExpress_no() {
        return express_no;
    }

    public void setExpress_no(String express_no) {
        this.express_no = express_no;
    }

    public String getApply_no() {
        return apply_no;
    }

    public void setApply_no(String apply_no) {
        this.apply_no = apply_no;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreated() {
        return created;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getBianma() {
        return bianma;
    }

    public void setBianma(String bianma) {
        this.bianma = bianma;
    }

    public String getI_name() {
        return i_name;
    }

    public void setI_name(String i_name) {
        this.i_name = i_name;
    }

    public double getCan_apply_money() {
        return can_apply_money;
    }

    public void setCan_apply_money(double can_apply_money) {
        this.can_apply_money = can_apply_money;
    }

    public String getUnit_name() {
        return unit_name;
    }

    public void setUnit_name(String unit_name) {
        this.unit_name = unit_name;
    }

    public String getCan_apply_count() {
        return can_apply_count;
    }

    public void setCan_apply_count(String can_apply_count) {
        this.can_apply_count = can_apply_count;
    }

    public double getTotal_money() {
        return total_money;
    }

    public void setTotal_money(double total_money) {
        this.total_money = total_money;
    }

    public String getNo_invoice_money() {
        return no_invoice_money;
    }

    public void setNo_invoice_money(String no_invoice_money) {
        this.no_invoice_money = no_invoice_money;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getOrder_finish_time() {
        return order_finish_time;
    }

    public void setOrder_finish_time(String order_finish_time) {
        this.order_finish_time = order_finish_time;
    }

    public String getInvoice_time() {
        return invoice_time;
    }

    public void setInvoice_time(String invoice_time) {
        this.invoice_time = invoice_time;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public double getInvoice_money() {
        return invoice_money;
    }

    public void setInvoice_money(double invoice_money) {
        this.invoice_money = invoice_money;
    }

    public String getExpiration_date() {
        return expiration_date;
    }

    /**
     * Stored as text exactly as supplied. Nothing here parses it or compares it with the other
     * time fields.
     */
    public void setExpiration_date(String expiration_date) {
        this.expiration_date = expiration_date;
    }
}
