/*
 * Holds one row of visit and payment statistics together with user and group identifiers. Every
 * value is kept as a String exactly as set, with one plain getter and setter per field and no
 * logic between them. Nothing here parses, validates or derives numbers, so callers that add or
 * compare counts must convert the text themselves and must handle null or non-numeric values.
 */
package com.elvatro.saler.model;

public class QianDaoPeiFang {

    /**
     * pay_count : 2
     * visit_count_num : 1
     * effective_visit_count_num : 1
     * user_id : 3
     * to_bdm : 2
     * visit_day_count : 22
     * visit_bd_count : 6
     * pay_real : 8
     * private_count : 11111111
     * group_name : 业务02
     * is_click : -1
     * is_bdm : 1
     * group_id : 3
     * visit_count : 16
     * effective_visit_count : 8
     * user_count : 1
     */
    private String is_click;
    /**
     * The sample value for group_name is free text rather than a number, so unlike most fields
     * here it cannot be parsed as a count.
     */
    private String group_name;
    /**
     * is_bdm (sample 1) and is_click (sample -1, declared just above) are flags stored as text, so
     * a check must compare strings, for example "1".equals(getIs_bdm()), rather than int values.
     */
    private String is_bdm;
    private String group_id;
    private String user_id;
    /**
     * true_name and user_name do not appear in the sample above, so they stay null until set, and
     * display code should expect null.
     */
    private String true_name;
    private String user_name;
    private String visit_count_num;
    private String pay_count;
    private String effective_visit_count_num;
    private String to_bdm;
    private String visit_day_count;
    private String visit_bd_count;
    private String pay_real;
    private String private_count;
    /**
     * visit_count (sample 16) and effective_visit_count (sample 8) are stored separately, and
     * nothing here enforces that the effective count stays at or below the total.
     */
    private String visit_count;
    private String effective_visit_count;
    private String user_count;

    /**
     * Each getter returns the stored reference unchanged, so a field that was never set returns
     * null rather than "0".
     */
    public String getPay_count() {
        return pay_count;
    }

    public void setPay_count(String pay_count) {
        this.pay_count = pay_count;
    }

    public String getVisit_count_num() {
        return visit_count_num;
    }

    public void setVisit_count_num(String visit_count_num) {
        this.visit_count_num = visit_count_num;
    }

    public String getEffective_visit_count_num() {
        return effective_visit_count_num;
    }

    public void setEffective_visit_count_num(String effective_visit_count_num) {
        this.effective_visit_count_num = effective_visit_count_num;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getTo_bdm() {
        return to_bdm;
    }

    public void setTo_bdm(String to_bdm) {
        this.to_bdm = to_bdm;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getVisit_day_count() {
        return visit_day_count;
    }

    public void setVisit_day_count(String visit_day_count) {
        this.visit_day_count = visit_day_count;
    }

    public String getVisit_bd_count() {
        return visit_bd_count;
    }

    public void setVisit_bd_count(String visit_bd_count) {
        this.visit_bd_count = visit_bd_count;
    }

    public String getPay_real() {
        return pay_real;
    }

    public void setPay_real(String pay_real) {
        this.pay_real = pay_real;
    }

    public String getPrivate_count() {
        return private_count;
    }

    public void setPrivate_count(String private_count) {
        this.private_count = private_count;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getIs_click() {
        return is_click;
    }

    public void setIs_click(String is_click) {
        this.is_click = is_click;
    }

    public String getIs_bdm() {
        return is_bdm;
    }

    public void setIs_bdm(String is_bdm) {
        this.is_bdm = is_bdm;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getVisit_count() {
        return visit_count;
    }

    public void setVisit_count(String visit_count) {
        this.visit_count = visit_count;
    }

    public String getEffective_visit_count() {
        return effective_visit_count;
    }

    public void setEffective_visit_count(String effective_visit_count) {
        this.effective_visit_count = effective_visit_count;
    }

    public String getUser_count() {
        return user_count;
    }

    public void setUser_count(String user_count) {
        this.user_count = user_count;
    }
}
