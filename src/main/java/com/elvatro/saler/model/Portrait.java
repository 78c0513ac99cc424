/*
 * Read-only Serializable holder of a picture string and a user id, with no setters.
 */
package com.elvatro.saler.model;

import java.io.Serializable;

public class Portrait implements Serializable {
    private String pic;
    private String user_id;

    public String getPic() {
        return pic;
    }

    public String getUser_id() {
        return user_id;
    }
}
