/*
 * Gson maps a JSON object onto this tree: top-level totals under all_agv_count and all_agv_pay,
 * plus level_data, whose keys A, B, C and D each become a nested object holding user_count,
 * pay_count and user_count_un strings. The @SerializedName annotations tie JSON keys to the
 * camelCase fields, so renaming a Java field keeps the mapping but changing an annotation value
 * breaks it. Gson reads and writes the fields directly, so getter and setter names play no part in
 * the mapping. Any key missing from the JSON leaves its field null.
 */
package com.elvatro.saler.model;

import com.google.gson.annotations.SerializedName;

public class CustomerLevelBean {

    @SerializedName("all_agv_count")
    private String allAgvCount;
    /**
     * Null when the JSON has no level_data key, so callers must check it before reading any level.
     */
    @SerializedName("level_data")
    private LevelDataDTO levelData;
    @SerializedName("all_agv_pay")
    private String allAgvPay;


    public LevelDataDTO getLevelData() {
        return levelData;
    }

    public void setLevelData(LevelDataDTO levelData) {
        this.levelData = levelData;
    }

    public String getAllAgvCount() {
        return allAgvCount;
    }

    public void setAllAgvCount(String allAgvCount) {
        this.allAgvCount = allAgvCount;
    }

    public String getAllAgvPay() {
        return allAgvPay;
    }

    public void setAllAgvPay(String allAgvPay) {
        this.allAgvPay = allAgvPay;
    }

    /**
     * Static nested so Gson can create it without an enclosing CustomerLevelBean instance; the
     * same holds for the four level classes inside it.
     */
    public  static class LevelDataDTO {
        /**
         * The field is levelA but the JSON key is A, and the accessors getA and setA follow the
         * key; each of the four levels is null if its key is absent.
         */
        @SerializedName("A")
        private ADTO levelA;
        @SerializedName("B")
        private BDTO levelB;
        @SerializedName("C")
        private CDTO levelC;
        @SerializedName("D")
        private DDTO levelD;

        public ADTO getA() {
            return levelA;
        }

        public void setA(ADTO levelA) {
            this.levelA = levelA;
        }

        public BDTO getB() {
            return levelB;
        }

        public void setB(BDTO levelB) {
            this.levelB = levelB;
        }

        public CDTO getC() {
            return levelC;
        }

        public void setC(CDTO levelC) {
            this.levelC = levelC;
        }

        public DDTO getD() {
            return levelD;
        }

        public void setD(DDTO levelD) {
            this.levelD = levelD;
        }

        /**
         * Only level A has a name field; it carries no annotation, so Gson maps it from a JSON key
         * literally named name. B, C and D hold the same three counts but no name, and as four
         * unrelated classes they cannot be handled through one shared type.
         */
        public static class ADTO {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Declared after the name accessors; Gson maps fields regardless of where they sit in
             * the class.
             */
            @SerializedName("user_count")
            private String userCount;
            @SerializedName("pay_count")
            private String payCount;
            @SerializedName("user_count_un")
            private String userCountUn;

            public String getUserCount() {
                return userCount;
            }

            public void setUserCount(String userCount) {
                this.userCount = userCount;
            }

            public String getPayCount() {
                return payCount;
            }

            public void setPayCount(String payCount) {
                this.payCount = payCount;
            }

            public String getUserCountUn() {
                return userCountUn;
            }

            public void setUserCountUn(String userCountUn) {
                this.userCountUn = userCountUn;
            }
        }

        /**
         * Same three keys as ADTO, without name; a name key in the JSON for level B is ignored.
         */
        public static class BDTO {

            @SerializedName("user_count")
            private String userCount;
            @SerializedName("pay_count")
            private String payCount;
            @SerializedName("user_count_un")
            private String userCountUn;

            public String getUserCount() {
                return userCount;
            }

            public void setUserCount(String userCount) {
                this.userCount = userCount;
            }

            public String getPayCount() {
                return payCount;
            }

            public void setPayCount(String payCount) {
                this.payCount = payCount;
            }

            public String getUserCountUn() {
                return userCountUn;
            }

            public void setUserCountUn(String userCountUn) {
                this.userCountUn = userCountUn;
            }
        }

        /**
         * Same three count keys as BDTO, mapped the same way.
         */
        public static class CDTO {

            @SerializedName("user_count")
            private String userCount;
            @SerializedName("pay_count")
            private String payCount;
            @SerializedName("user_count_un")
            private String userCountUn;

            public String getUserCount() {
                return userCount;
            }

            public void setUserCount(String userCount) {
                this.userCount = userCount;
            }

            public String getPayCount() {
                return payCount;
            }

            public void setPayCount(String payCount) {
                this.payCount = payCount;
            }

            public String getUserCountUn() {
                return userCountUn;
            }

            public void setUserCountUn(String userCountUn) {
                this.userCountUn = userCountUn;
            }
        }

        /**
         * Same three count keys again; counts stay strings and must be parsed before summing
         * across levels.
         */
        public static class DDTO {

            @SerializedName("user_count")
            private String userCount;
            @SerializedName("pay_count")
            private String payCount;
            @SerializedName("user_count_un")
            private String userCountUn;

            public String getUserCount() {
                return userCount;
            }

            public void setUserCount(String userCount) {
                this.userCount = userCount;
            }

            public String getPayCount() {
                return payCount;
            }

            public void setPayCount(String payCount) {
                this.payCount = payCount;
            }

            public String getUserCountUn() {
                return userCountUn;
            }

            public void setUserCountUn(String userCountUn) {
                this.userCountUn = userCountUn;
            }
        }
    }
}
