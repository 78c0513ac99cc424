/*
 * Holds one location record as code and name pairs for province, region, city and town, and is
 * Serializable so the object can be written out through Java serialization. Only the town name
 * getter normalises its value; every other getter returns null when its field is unset.
 */
package com.elvatro.saler.model;

import android.text.TextUtils;

import java.io.Serializable;

public class WheelData implements Serializable {

    /**
     * Field names start with a capital letter while the setters take lowercase parameters, which
     * is why each setter assigns without this. Renaming a field to match its parameter would turn
     * that assignment into a self-assignment that stores nothing.
     */
    private String TownLocationCode;
    private String TownLocationName;
    private String ProvienceCode;
    private String ProvienceName;
    private String RegionCode;
    private String RegionName;
    private String CityLocationCode;
    private String CityLocationName;

    public String getTownLocationCode() {
        return TownLocationCode;
    }

    public void setTownLocationCode(String townLocationCode) {
        TownLocationCode = townLocationCode;
    }

    /**
     * TextUtils.isEmpty is true for both null and a zero-length string, so this returns "" in
     * either case and the stored name otherwise; callers can concatenate the result without a null
     * check.
     */
    public String getTownLocationName() {
        if (TextUtils.isEmpty(TownLocationName)) {
            return "";
        } else {
            return TownLocationName;
        }
    }

    public void setTownLocationName(String townLocationName) {
        TownLocationName = townLocationName;
    }

    public String getProvienceCode() {
        return ProvienceCode;
    }

    public void setProvienceCode(String provienceCode) {
        ProvienceCode = provienceCode;
    }

    public String getProvienceName() {
        return ProvienceName;
    }

    public void setProvienceName(String provienceName) {
        ProvienceName = provienceName;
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
}
