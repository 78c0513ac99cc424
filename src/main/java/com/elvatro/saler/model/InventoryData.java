package com.elvatro.saler.model;

import java.io.Serializable;
import java.util.List;

public class InventoryData implements Serializable {
    private List<InventoryStoreListModel> data;
    /**
     * The three strings are not tied to the list by the class, so they need not match any count
     * taken from data.
     */
    private String done;
    private String reject;
    private String todo;

    public List<InventoryStoreListModel> getData() {
        return data;
    }

    public String getDone() {
        return done;
    }

    public String getReject() {
        return reject;
    }

    public String getTodo() {
        return todo;
    }
}
