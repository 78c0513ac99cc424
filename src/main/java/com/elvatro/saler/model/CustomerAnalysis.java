/*
 * Pairs an InfoBean of summary figures with a list of ReportData entries. InfoBean mixes nine
 * String fields with two doubles. Neither level has setters, so unset fields stay null or 0.0.
 */
package com.elvatro.saler.model;

import java.io.Serializable;
import java.util.List;

public class CustomerAnalysis implements Serializable {
    /**
     * Either reference may be null when unset, so callers should check before reading through it.
     */
    private InfoBean info;
    private List<ReportData> report;

    public InfoBean getInfo() {
        return info;
    }

    public List<ReportData> getReport() {
        return report;
    }

    public static class InfoBean implements Serializable {
        private String avg_month_login;
        private String avg_month_order;
        private String avg_month_price;
        private String create_date;
        private String customer_m_count;
        private String customer_m_price;
        private String login_count;
        private String month_customer_price;
        private String order_last;
        /**
         * month_dt and order_sum_price are doubles that default to 0.0, while every other InfoBean
         * field is a String. A value of 0.0 therefore cannot be told apart from an unset field,
         * whereas an unset String reads null.
         */
        private double month_dt;
        /**
         * Being a double, a sum like 0.1 + 0.2 gives 0.30000000000000004, so display code should
         * round or format the value.
         */
        private double order_sum_price;

        public String getAvg_month_login() {
            return avg_month_login;
        }

        public String getAvg_month_order() {
            return avg_month_order;
        }

        public String getAvg_month_price() {
            return avg_month_price;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getCustomer_m_count() {
            return customer_m_count;
        }

        public String getCustomer_m_price() {
            return customer_m_price;
        }

        public String getLogin_count() {
            return login_count;
        }

        public String getMonth_customer_price() {
            return month_customer_price;
        }

        public String getOrder_last() {
            return order_last;
        }

        public double getMonth_dt() {
            return month_dt;
        }

        public double getOrder_sum_price() {
            return order_sum_price;
        }
    }
}
