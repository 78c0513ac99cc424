/*
 * Carries one sales ranking result: the current user's rank, amount, difference and top flag, plus
 * a list of per-user rows. Unlike the dashboard beans, it has no @SerializedName annotations. Any
 * JSON mapping therefore depends on the keys matching the underscored field names exactly, as the
 * sample keys in the comment on user_list do. All values are Strings, and the accessors only store
 * and return them.
 */
package com.elvatro.saler.model;

import java.util.List;

/**
 * Neither this class nor UserListBean implements Serializable, so their instances cannot go
 * through Java serialization the way the dashboard beans can.
 */
public class SaleRank {


    /**
     * is_top is a flag held as text, so callers test it by string comparison. The money,
     * difference and rank values next to it are likewise unparsed.
     */
    private String is_top;
    private String user_money;
    private String user_diff;
    private String user_rank;

    public String getIs_top() {
        return is_top;
    }

    public void setIs_top(String is_top) {
        this.is_top = is_top;
    }

    public String getUser_money() {
        return user_money;
    }

    public void setUser_money(String user_money) {
        this.user_money = user_money;
    }

    public String getUser_diff() {
        return user_diff;
    }

    public void setUser_diff(String user_diff) {
        this.user_diff = user_diff;
    }

    public String getUser_rank() {
        return user_rank;
    }

    public void setUser_rank(String user_rank) {
        this.user_rank = user_rank;
    }

    /**
     * Returns the stored list itself, not a copy. The field is declared below its accessors, which
     * Java allows, and it stays null until it is set or filled.
     */
    public List<UserListBean> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<UserListBean> user_list) {
        this.user_list = user_list;
    }

    /**
     * user_id : 33
     * group_id : 10
     * order_money : 19000.00
     * order_money_ndt : 48437.50
     * customer_count_un : 4
     * user_shop_un : 0
     * order_count : 4
     * target : 50%
     */

    private List<UserListBean> user_list;

    /**
     * One ranked user row. Money values keep their decimals as text, for example 19000.00 in the
     * sample, and target keeps its percent sign, as in 50%, so the sign must be removed before any
     * numeric use.
     */
    public static class UserListBean {
        private String user_id;
        private String true_name;
        private String group_id;
        private String group_name;
        private String order_money;
        private String order_money_ndt;
        private String customer_count_un;
        private String user_shop_un;
        private String order_count;
        private String target;
        private String sum_count;
        private String repeat_purchase;

        public String getTarget_500() {
            return target_500;
        }

        public void setTarget_500(String target_500) {
            this.target_500 = target_500;
        }

        /**
         * Declared between accessors but mapped like every other field, by its exact name
         * target_500.
         */
        private String target_500;

        public String getRepeat_purchase() {
            return repeat_purchase;
        }

        public void setRepeat_purchase(String repeat_purchase) {
            this.repeat_purchase = repeat_purchase;
        }

        public String getSum_count() {
            return sum_count;
        }

        public void setSum_count(String sum_count) {
            this.sum_count = sum_count;
        }

        public String getGroup_id() {
            return group_id;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public String getOrder_count() {
            return order_count;
        }

        public void setOrder_count(String order_count) {
            this.order_count = order_count;
        }

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getUser_shop_un() {
            return user_shop_un;
        }

        public void setUser_shop_un(String user_shop_un) {
            this.user_shop_un = user_shop_un;
        }

        public String getOrder_money() {
            return order_money;
        }

        public void setOrder_money(String order_money) {
            this.order_money = order_money;
        }

        public String getOrder_money_ndt() {
            return order_money_ndt;
        }

        public void setOrder_money_ndt(String order_money_ndt) {
            this.order_money_ndt = order_money_ndt;
        }

        public String getCustomer_count_un() {
            return customer_count_un;
        }

        public void setCustomer_count_un(String customer_count_un) {
            this.customer_count_un = customer_count_un;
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

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }
    }
}
