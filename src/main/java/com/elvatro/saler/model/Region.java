/*
 * Holds a region with its id, code, name and list of City entries, and lets that region serve as
 * an item in a picker.
 */
package com.elvatro.saler.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * Implementing IPickerViewData lets the pickerview library display a Region, and the text it shows
 * comes from getPickerViewText.
 */
public class Region implements IPickerViewData {
    private List<City> city;
    private String RegionId;
    private String RegionCode;
    private String RegionName;

    public String getRegionId() {
        return RegionId;
    }

    public void setRegionId(String regionId) {
        RegionId = regionId;
    }

    public String getRegionCode() {
        return RegionCode;
    }

    public void setRegionCode(String regionCode) {
        RegionCode = regionCode;
    }

    public String getRegionName() {
        return RegionName;
    }

    public void setRegionName(String regionName) {
        RegionName = regionName;
    }

    /**
     * Returns the list reference itself, so any change made through it alters this region's
     * cities.
     */
    public List<City> getCity() {
        return city;
    }

    public void setCity(List<City> city) {
        this.city = city;
    }

    /**
     * Returns RegionName, so a region whose name was never set yields null as its picker text.
     */
    @Override
    public String getPickerViewText() {
        return RegionName;
    }
}
