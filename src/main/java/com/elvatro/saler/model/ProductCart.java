/*
 * Pairs a Product with a cart quantity and the stock details reported for it, as a serializable
 * mutable bean whose accessors just read and write fields.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class ProductCart implements Serializable {

    private Product product;
    /**
     * The cart quantity lives here, apart from the wrapped Product's own count field, which the
     * second constructor leaves at 0.
     */
    private int count;
    private String stock_status;
    private String is_oos;
    private String stock_word;
    private int stock_num;

    public ProductCart(){

    }

    /**
     * Builds a placeholder Product that holds only the given id and an online price of 0.0, for
     * callers that know just an id and a quantity.
     */
    public ProductCart(String pordId, int count){
        product = new Product();
        product.setId(pordId);
        product.setOnlineprice(0d);
        this.count = count;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getIs_oos() {
        return is_oos;
    }

    public void setIs_oos(String is_oos) {
        this.is_oos = is_oos;
    }

    public String getStock_status() {
        return stock_status;
    }

    public void setStock_status(String stock_status) {
        this.stock_status = stock_status;
    }

    public String getStock_word() {
        return stock_word;
    }

    public void setStock_word(String stock_word) {
        this.stock_word = stock_word;
    }

    public int getStock_num() {
        return stock_num;
    }

    public void setStock_num(int stock_num) {
        this.stock_num = stock_num;
    }

}
