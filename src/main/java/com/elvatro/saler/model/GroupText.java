/*
 * Forms a tree: each node has an id, a name and a list of child nodes of the same type.
 */
package com.elvatro.saler.model;

import java.io.Serializable;
import java.util.List;

public class GroupText implements Serializable {
    private String id;
    private String name;
    /**
     * May be null or empty at a leaf; recursive walkers must stop on both.
     */
    private List<GroupText> list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<GroupText> getList() {
        return list;
    }
}
