/*
 * Stores two strings, an amount and its minimum, with no parsing and no check that the minimum
 * stays at or below the amount.
 */
package com.elvatro.saler.model;

/**
 * 自定义金额
 */

public class Amount {
    private String Amount;

    private String AmountMin;

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getAmountMin() {
        return AmountMin;
    }

    public void setAmountMin(String AmountMin) {
        this.AmountMin = AmountMin;
    }

}
