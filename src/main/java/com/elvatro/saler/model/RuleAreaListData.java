/*
 * Read-only record whose top-level fields bd_name, brand_id, brand_name, count, created_at and
 * group_name sit beside list, which holds ListBean rows of address, c_names, consignee, level,
 * mobile and name. Nothing has a setter.
 */
package com.elvatro.saler.model;

import java.io.Serializable;
import java.util.List;

public class RuleAreaListData implements Serializable {
    private String bd_name;
    private String brand_id;
    private String brand_name;
    /**
     * count is text and is not tied to list.size(); the two may differ, and nothing here
     * reconciles them.
     */
    private String count;
    private String created_at;
    private String group_name;
    private List<ListBean> list;

    public String getBd_name() {
        return bd_name;
    }

    public String getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public String getCount() {
        return count;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getGroup_name() {
        return group_name;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Static nested row type, so it serializes without any outer RuleAreaListData instance.
     */
    public static class ListBean implements Serializable {
        private String address;
        private String c_names;
        private String consignee;
        private String level;
        private String mobile;
        private String name;

        public String getAddress() {
            return address;
        }

        public String getC_names() {
            return c_names;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getLevel() {
            return level;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }
    }
}
