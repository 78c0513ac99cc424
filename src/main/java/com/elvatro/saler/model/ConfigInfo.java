/*
 * Holds one boolean setting; being Serializable it can be written out whole, and the flag is false
 * until set.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class ConfigInfo implements Serializable {
    /**
     * 新品加入购物车是否需要提示
     */
    private boolean AddShopCart;

    public boolean isAddShopCart() {
        return AddShopCart;
    }

    public void setAddShopCart(boolean addShopCart) {
        AddShopCart = addShopCart;
    }
}
