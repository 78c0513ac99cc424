/*
 * One city entry with an id, a code and a name, all strings. Implementing the picker library's
 * IPickerViewData interface lets a list of these be handed to a picker, which shows the text from
 * getPickerViewText.
 */
package com.elvatro.saler.model;

import com.bigkoo.pickerview.model.IPickerViewData;

public class City implements IPickerViewData{
    private String CityLocationsID;
    private String CityLocationCode;
    private String CityLocationName;

    public String getCityLocationsID() {
        return CityLocationsID;
    }

    public void setCityLocationsID(String cityLocationsID) {
        CityLocationsID = cityLocationsID;
    }

    public String getCityLocationCode() {
        return CityLocationCode;
    }

    public void setCityLocationCode(String cityLocationCode) {
        CityLocationCode = cityLocationCode;
    }

    public String getCityLocationName() {
        return CityLocationName;
    }

    public void setCityLocationName(String cityLocationName) {
        CityLocationName = cityLocationName;
    }

    /**
     * The picker shows only the name, so two cities with the same name look the same in the list;
     * a name never set gives null text.
     */
    @Override
    public String getPickerViewText() {
        return CityLocationName;
    }
}
