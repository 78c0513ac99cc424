/*
 * Holds the signed-in user's data, including the token, role, ids, names, flags and group lists,
 * and is Serializable so the whole object can be written out and read back through Java
 * serialization. Each field has its own getter and setter with no checks or conversions, so every
 * value, the is_ fields included, is kept as the String the caller set. Nothing here links one
 * field to another.
 */
package com.elvatro.saler.model;

import java.io.Serializable;
import java.util.List;

/**
 * No field is transient, so serialization covers the lists too. Writing a User whose groups,
 * new_groups or change_role hold elements that are not Serializable fails with
 * NotSerializableException.
 */
public class User implements Serializable {

    /**
     * 用户token
     */
    private String token;

    /**
     * 用户角色
     */
    private String role;

    /**
     * 用户Id
     */
    private String id;
    /**
     * 用户昵称
     */
    private String mname;

    /**
     * mname_true is a separate field from mname; setting one never changes the other.
     */
    private String mname_true;

    /**
     * 用户头像url
     */
    private String pic;
    /**
     * 用户手机号
     */
    private String mobile;
    /**
     * 是否锁定
     */
    private String is_lock;

    /**
     * group_id sits alongside the groups list but is not read from it, so each must be set on its
     * own.
     */
    private String group_id;

    /**
     * getGroups and getNew_groups return the stored list itself, not a copy, so any change a
     * caller makes to the returned list shows up in this user.
     */
    private List<GroupText> groups;

    private String is_manager;
    private String customer_type;
    /**
     * oldid and oldtoken are kept beside id and token and are never swapped with them here; any
     * code that moves values between the two pairs must do it through the setters.
     */
    private String oldid;
    private String oldtoken;
    private String associated_id;
    private String bind_tip;
    private String is_lbs;
    //经销商二维码地址
    private String path;

    private String is_view;//有无权限看报表---协作报表
    private String is_bdm;//是否是bdm
    private String is_bdm_list;//bdm角色协作功能
    //超管的顶级经销商切换身份列表
    private List<RoleData> change_role;

    private String is_to_bdm;//是否升级为bdm
    //切换身份之后的角色信息列表
    private List<GroupText> new_groups;
    private String zt_userid;
    //是否是镇级经销商
    private String is_town;

    /**
     * Like the other is_ getters, this returns the stored text, or null when it was never set. A
     * comparison should put the constant on the left of equals so that an unset value does not
     * throw.
     */
    public String getIs_town() {
        return is_town;
    }

    public void setIs_town(String is_town) {
        this.is_town = is_town;
    }

    public String getZt_userid() {
        return zt_userid;
    }

    public void setZt_userid(String zt_userid) {
        this.zt_userid = zt_userid;
    }

    public String getIs_to_bdm() {
        return is_to_bdm;
    }

    public void setIs_to_bdm(String is_to_bdm) {
        this.is_to_bdm = is_to_bdm;
    }

    public String getPath() {
        return path;
    }

    public String getIs_bdm() {

        return is_bdm;
    }

    public void setIs_bdm(String is_bdm) {
        this.is_bdm = is_bdm;
    }

    public String getIs_bdm_list() {

        return is_bdm_list;
    }

    public void setIs_bdm_list(String is_bdm_list) {
        this.is_bdm_list = is_bdm_list;
    }

    public String getIs_view() {
        return is_view;
    }

    public void setIs_view(String is_view) {
        this.is_view = is_view;
    }

    public List<RoleData> getChange_role() {
        return change_role;
    }

    public void setChange_role(List<RoleData> change_role) {
        this.change_role = change_role;
    }

    public List<GroupText> getNew_groups() {
        return new_groups;
    }

    public void setNew_groups(List<GroupText> new_groups) {
        this.new_groups = new_groups;
    }

    public String getIs_lbs() {
        return is_lbs;
    }

    public void setIs_lbs(String is_lbs) {
        this.is_lbs = is_lbs;
    }

    public String getOldid() {
        return oldid;
    }

    public void setOldid(String oldid) {
        this.oldid = oldid;
    }

    public String getOldtoken() {
        return oldtoken;
    }

    public void setOldtoken(String oldtoken) {
        this.oldtoken = oldtoken;
    }

    public String getIs_manager() {
        return is_manager;
    }

    public void setIs_manager(String is_manager) {
        this.is_manager = is_manager;
    }

    public List<GroupText> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupText> groups) {
        this.groups = groups;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMname_true() {
        return mname_true;
    }

    public void setMname_true(String mname_true) {
        this.mname_true = mname_true;
    }


    public String getCustomer_type() {
        return customer_type;
    }

    public void setCustomer_type(String customer_type) {
        this.customer_type = customer_type;
    }

    public String getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(String is_lock) {
        this.is_lock = is_lock;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAssociated_id() {
        return associated_id;
    }

    public void setAssociated_id(String associated_id) {
        this.associated_id = associated_id;
    }

    public String getBind_tip() {
        return bind_tip;
    }

    public void setBind_tip(String bind_tip) {
        this.bind_tip = bind_tip;
    }
}
