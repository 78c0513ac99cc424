// Stand-in for the smarttop address-selector library's WheelCode (not served by any registry): one
// region entry (code and name) as the app's location API returns it.
package com.smarttop.library.bean;

public class WheelCode {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
