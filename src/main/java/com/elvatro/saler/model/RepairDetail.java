/*
 * Holds four repair money amounts as Strings, with plain getters and setters and no arithmetic.
 */
package com.elvatro.saler.model;

public class RepairDetail {

    /**
     * repair_total_money : 10
     * repair_service_money : 3
     * repair_money : 7
     * repair_paid_money : 0
     */

    private String repair_total_money;
    /**
     * In the sample, repair_total_money 10 equals repair_service_money 3 plus repair_money 7, but
     * this class neither computes nor checks that sum, so callers must keep the three consistent.
     */
    private String repair_service_money;
    private String repair_money;
    /**
     * repair_paid_money is stored on its own, and the sample value 0 shows it need not match any
     * of the other three amounts.
     */
    private String repair_paid_money;

    public String getRepair_total_money() {
        return repair_total_money;
    }

    public void setRepair_total_money(String repair_total_money) {
        this.repair_total_money = repair_total_money;
    }

    public String getRepair_service_money() {
        return repair_service_money;
    }

    public void setRepair_service_money(String repair_service_money) {
        this.repair_service_money = repair_service_money;
    }

    public String getRepair_money() {
        return repair_money;
    }

    public void setRepair_money(String repair_money) {
        this.repair_money = repair_money;
    }

    public String getRepair_paid_money() {
        return repair_paid_money;
    }

    public void setRepair_paid_money(String repair_paid_money) {
        this.repair_paid_money = repair_paid_money;
    }
}
