/*
 * Holds a product description and a name for it as two independent Strings. Both stay null until
 * their setters are called, and the class does not implement Serializable.
 */
package com.elvatro.saler.model;

public class Puredesc {
    private String productDesc;
    private String productDescName;

    public String getProductDescName() {
        return productDescName;
    }

    public void setProductDescName(String productDescName) {
        this.productDescName = productDescName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

}
