/*
 * Pairs a name with a list of strings; both can be null when unset.
 */
package com.elvatro.saler.model;

import java.io.Serializable;
import java.util.List;

public class Cate implements Serializable {
    private String name;
    private List<String> list;

    public String getName() {
        return name;
    }

    public List<String> getList() {
        return list;
    }
}
