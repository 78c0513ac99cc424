/*
 * Holds eight String fields, six of them with setters. id and account_type have getters only, so
 * the class offers no way to change them after the object is filled.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class ContactData implements Serializable {
    /**
     * No setter exists for account_type or id. Every other field can be overwritten, for example
     * after an edit.
     */
    private String account_type;
    private String contact_name;
    private String enabled;
    private String id;
    private String mobile;
    private String roles;
    private String sex;
    private String smi_id;

    public String getAccount_type() {
        return account_type;
    }

    public String getContact_name() {
        return contact_name;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public String getEnabled() {
        return enabled;
    }

    public void setEnabled(String enabled) {
        this.enabled = enabled;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRoles() {
        return roles;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSmi_id() {
        return smi_id;
    }

    public void setSmi_id(String smi_id) {
        this.smi_id = smi_id;
    }
}
