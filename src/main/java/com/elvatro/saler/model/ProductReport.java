/*
 * Holds report values: name, gmv, user_count and sku_count as Strings, two boolean flags, and two
 * lists of SecondBean entries. The booleans are primitives, so they read false when never set,
 * while the String and list fields read null. SecondBean repeats the per-entry String values and
 * adds classification_first and classification_second.
 */
package com.elvatro.saler.model;

import java.util.List;

public class ProductReport {

    /**
     * list and second are both List<SecondBean> but are set independently; nothing here copies one
     * into the other.
     */
    private List<SecondBean> list;
    /**
     * moretype and type default to false, so a missing value cannot be told apart from an explicit
     * false.
     */
    private boolean moretype;
    private String name;
    private String gmv;
    private String user_count;
    private List<SecondBean> second;
    private boolean type;
    private String sku_count;

    public List<SecondBean> getList() {
        return list;
    }

    public void setList(List<SecondBean> list) {
        this.list = list;
    }

    /**
     * Boolean getters use the is prefix, isMoretype and isType, instead of get, as the JavaBeans
     * convention expects for primitive booleans.
     */
    public boolean isMoretype() {
        return moretype;
    }

    public void setMoretype(boolean moretype) {
        this.moretype = moretype;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGmv() {
        return gmv;
    }

    public void setGmv(String gmv) {
        this.gmv = gmv;
    }

    public String getUser_count() {
        return user_count;
    }

    public void setUser_count(String user_count) {
        this.user_count = user_count;
    }

    public List<SecondBean> getSecond() {
        return second;
    }

    public void setSecond(List<SecondBean> second) {
        this.second = second;
    }

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public String getSku_count() {
        return sku_count;
    }

    public void setSku_count(String sku_count) {
        this.sku_count = sku_count;
    }

    /**
     * Static nested type, so entries can be created without a ProductReport instance.
     */
    public static class SecondBean {


        private String name;
        /**
         * classification_first and classification_second are plain Strings with no link to the
         * enclosing report's name.
         */
        private String classification_first;
        private String classification_second;
        private String gmv;
        private String user_count;
        private String sku_count;

        public String getSku_count() {
            return sku_count;
        }

        public void setSku_count(String sku_count) {
            this.sku_count = sku_count;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getClassification_first() {
            return classification_first;
        }

        public void setClassification_first(String classification_first) {
            this.classification_first = classification_first;
        }

        public String getClassification_second() {
            return classification_second;
        }

        public void setClassification_second(String classification_second) {
            this.classification_second = classification_second;
        }

        public String getGmv() {
            return gmv;
        }

        public void setGmv(String gmv) {
            this.gmv = gmv;
        }

        public String getUser_count() {
            return user_count;
        }

        public void setUser_count(String user_count) {
            this.user_count = user_count;
        }
    }
}
