/*
 * Carries one sale user's scheduling and performance figures as text fields with plain getters and
 * setters. Every field starts as an empty string rather than null, so a getter returns "" until a
 * setter replaces it. No value is parsed or computed here. Unlike SaleTraceData, the class does
 * not implement Serializable, so it cannot go through Java object serialization as it stands.
 */
package com.elvatro.saler.model;

/**
 * Setters accept null without checks, so the empty-string default holds only until a caller passes
 * null; after that, the getter returns null.
 */
public class SalerPlan {
    //排班id
    private String id = "";
    //排班时间
    private String checkin_date = "";
    //销售员id
    private String sale_user_id = "";
    //总体完成率
    private String completion_rate = "";
    //该销售员名下门店数量
    private String store_count = "";
    //该销售员门店平均负责半径
    private String store_avg_distance = "";
    //该销售员打卡时长
    private String checkin_duration = "";
    //该销售员日均健康指数
    private String health_index = "";

    //销售名字
    private String sales_name = "";
    //组别名字
    private String group_name = "";
    //平均时长
    private String avg_duration = "";
    //平均门店完成数量
    private String store_avg_count = "";
    /**
     * The planned total is text like every other figure; summing or comparing it requires parsing
     * by the caller.
     */
    private String total_plan_count = "";
    //健康指数
    private String avg_health_index = "";
    //计划执行一致性
    private String plan_consistence = "";
    //gmv完成率
    private String gmv_completion_rate = "";
    /**
     * The rate is stored exactly as supplied. Its scale and format are not fixed by this class.
     */
    private String add_store_num_rate = "";
    //平均打卡时长
    private String avg_checkin_duration = "";
    //销售名
    private String sale_user_name="";


    //打卡计划id
    private String checkin_plan_id = "";
    /**
     * A click marker held as a string, not a boolean. Its initial value is "", which callers must
     * treat as distinct from any value they set.
     */
    private String is_click = "";

    /**
     * Returns the plan id as stored, or "" when none was set.
     */
    public String getCheckin_plan_id() {
        return checkin_plan_id;
    }

    public void setCheckin_plan_id(String checkin_plan_id) {
        this.checkin_plan_id = checkin_plan_id;
    }

    public String getIs_click() {
        return is_click;
    }

    public void setIs_click(String is_click) {
        this.is_click = is_click;
    }

    public String getGmv_completion_rate() {
        return gmv_completion_rate;
    }

    public void setGmv_completion_rate(String gmv_completion_rate) {
        this.gmv_completion_rate = gmv_completion_rate;
    }

    public String getAdd_store_num_rate() {
        return add_store_num_rate;
    }

    public void setAdd_store_num_rate(String add_store_num_rate) {
        this.add_store_num_rate = add_store_num_rate;
    }

    public String getAvg_checkin_duration() {
        return avg_checkin_duration;
    }

    public void setAvg_checkin_duration(String avg_checkin_duration) {
        this.avg_checkin_duration = avg_checkin_duration;
    }

    public String getSale_user_name() {
        return sale_user_name;
    }

    public void setSale_user_name(String sale_user_name) {
        this.sale_user_name = sale_user_name;
    }

    public String getAvg_duration() {
        return avg_duration;
    }

    public void setAvg_duration(String avg_duration) {
        this.avg_duration = avg_duration;
    }

    public String getStore_avg_count() {
        return store_avg_count;
    }

    public void setStore_avg_count(String store_avg_count) {
        this.store_avg_count = store_avg_count;
    }

    public String getTotal_plan_count() {
        return total_plan_count;
    }

    public void setTotal_plan_count(String total_plan_count) {
        this.total_plan_count = total_plan_count;
    }

    public String getAvg_health_index() {
        return avg_health_index;
    }

    public void setAvg_health_index(String avg_health_index) {
        this.avg_health_index = avg_health_index;
    }

    public String getPlan_consistence() {
        return plan_consistence;
    }

    public void setPlan_consistence(String plan_consistence) {
        this.plan_consistence = plan_consistence;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCheckin_date() {
        return checkin_date;
    }

    public void setCheckin_date(String checkin_date) {
        this.checkin_date = checkin_date;
    }

    public String getSale_user_id() {
        return sale_user_id;
    }

    public void setSale_user_id(String sale_user_id) {
        this.sale_user_id = sale_user_id;
    }

    /**
     * The overall rate and the gmv rate are separate fields; neither is derived from the other
     * here.
     */
    public String getCompletion_rate() {
        return completion_rate;
    }

    public void setCompletion_rate(String completion_rate) {
        this.completion_rate = completion_rate;
    }

    public String getStore_count() {
        return store_count;
    }

    public void setStore_count(String store_count) {
        this.store_count = store_count;
    }

    public String getStore_avg_distance() {
        return store_avg_distance;
    }

    public void setStore_avg_distance(String store_avg_distance) {
        this.store_avg_distance = store_avg_distance;
    }

    public String getCheckin_duration() {
        return checkin_duration;
    }

    public void setCheckin_duration(String checkin_duration) {
        this.checkin_duration = checkin_duration;
    }

    public String getHealth_index() {
        return health_index;
    }

    public void setHealth_index(String health_index) {
        this.health_index = health_index;
    }

    public String getSales_name() {
        return sales_name;
    }

    public void setSales_name(String sales_name) {
        this.sales_name = sales_name;
    }

    /**
     * This group_name is independent of the field of the same name in SaleTraceData; the two
     * objects share no state.
     */
    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }
}
