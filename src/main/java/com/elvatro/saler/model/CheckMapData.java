/*
 * Pairs the strings lat2 and lng2 with a list of MyLocation entries.
 */
package com.elvatro.saler.model;

import java.io.Serializable;
import java.util.List;

public class CheckMapData implements Serializable {
    /**
     * These are separate from the lat and lng each MyLocation entry carries, and, like them, are
     * Strings that need parsing before use as numbers.
     */
    private String lat2;
    private String lng2;
    private List<MyLocation> list;

    public String getLat2() {
        return lat2;
    }

    public String getLng2() {
        return lng2;
    }

    public List<MyLocation> getList() {
        return list;
    }
}
