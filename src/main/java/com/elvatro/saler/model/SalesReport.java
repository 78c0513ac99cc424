/*
 * Carries one day's sales totals for comparison. The total and the target are doubles, while the
 * per-customer, per-store and new-store figures are Strings that callers must parse.
 */
package com.elvatro.saler.model;

// 日报业绩对比数据
public class SalesReport {
    private double sum_order_price; // 总销售业绩
    /**
     * A primitive double, so an unset target reads 0.0, and a ratio such as 1500.0 / target then
     * gives Infinity instead of failing. With target 2000.0 the same ratio gives 0.75.
     */
    private double target; // 销售额目标
    private String customer_price; // 单客单价(日)
    private String avg_store_price; // 单店付款-平均(日)
    private String new_store_count;

    public double getTarget() {
        return target;
    }

    public void setTarget(double target) {
        this.target = target;
    }

    public double getSum_order_price() {
        return sum_order_price;
    }

    public void setSum_order_price(double sum_order_price) {
        this.sum_order_price = sum_order_price;
    }

    public String getNew_store_count() {
        return new_store_count;
    }

    public void setNew_store_count(String new_store_count) {
        this.new_store_count = new_store_count;
    }

    public String getAvg_store_price() {
        return avg_store_price;
    }

    public void setAvg_store_price(String avg_store_price) {
        this.avg_store_price = avg_store_price;
    }

    public String getCustomer_price() {
        return customer_price;
    }

    public void setCustomer_price(String customer_price) {
        this.customer_price = customer_price;
    }

}
