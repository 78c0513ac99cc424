/*
 * Represents a province by its id, code, name and list of Region entries. Through IPickerViewData
 * it gives a pickerview widget the province name as its display text.
 */
package com.elvatro.saler.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class Provience implements IPickerViewData {

    private String ProvienceId; // 省份ID
    private String ProvienceCode;//省份编码
    private String ProvienceName;//省份名称
    private List<Region> regions;

    public String getProvienceId() {
        return ProvienceId;
    }

    public void setProvienceId(String provienceId) {
        this.ProvienceId = provienceId;
    }

    public String getProvienceCode() {
        return ProvienceCode;
    }

    public void setProvienceCode(String provienceCode) {
        this.ProvienceCode = provienceCode;
    }

    public String getProvienceName() {
        return ProvienceName;
    }

    public void setProvienceName(String provienceName) {
        this.ProvienceName = provienceName;
    }

    public List<Region> getRegions() {
        return regions;
    }

    /**
     * Stores the list by reference, and getRegions hands back that same list. It is null until
     * this setter is called.
     */
    public void setRegions(List<Region> regions) {
        this.regions = regions;
    }

    @Override
    public String getPickerViewText() {
        return this.ProvienceName;
    }
}
