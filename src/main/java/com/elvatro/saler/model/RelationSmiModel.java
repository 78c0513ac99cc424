/*
 * Read-only Serializable record of id, image URL, mobile, name and user id strings; id and user_id
 * are separate fields, and nothing here links them.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class RelationSmiModel implements Serializable {
    private String id;
    private String img_url;
    private String mobile;
    private String name;
    private String user_id;

    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getUser_id() {
        return user_id;
    }
}
