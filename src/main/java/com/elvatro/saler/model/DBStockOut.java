/*
 * Reduces four different item types to a product id and a count string, one constructor per source
 * type, with an empty constructor for filling by setters.
 */
package com.elvatro.saler.model;

public class DBStockOut {
    private String product_id;
    private String count;

    /**
     * Each typed constructor reads its argument with no null check, so passing null throws
     * NullPointerException.
     */
    public DBStockOut(InvoiceOrdersItem stock) {
        this.product_id = stock.getShop_id();
        this.count = stock.getCan_apply_count();
    }

    public DBStockOut(Stock stock) {
        this.product_id = stock.getId();
        this.count = stock.getStock();
    }

    /**
     * Concatenating with "" turns the count into text, e.g. 3 becomes "3".
     */
    public DBStockOut(Product stock) {
        this.product_id = stock.getShop_id();
        this.count = stock.getCount() + "";
    }

    /**
     * The id comes from the nested product, so a cart item whose getProduct() returns null throws
     * here.
     */
    public DBStockOut(ProductCart stock) {
        this.product_id = stock.getProduct().getId();
        this.count = stock.getCount() + "";
    }

    public DBStockOut() {
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
