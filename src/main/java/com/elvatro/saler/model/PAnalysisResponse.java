/*
 * Wraps a list of PAnalysis entries, which stays null until setList runs.
 */
package com.elvatro.saler.model;

import java.util.List;

public class PAnalysisResponse {
    private List<PAnalysis> list;

    public List<PAnalysis> getList() {
        return list;
    }

    public void setList(List<PAnalysis> list) {
        this.list = list;
    }
}
