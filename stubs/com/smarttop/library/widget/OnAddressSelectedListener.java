// Stand-in for the smarttop address-selector library's OnAddressSelectedListener (not served by any
// registry): the picked entries of the four levels, null for a level that was not picked.
package com.smarttop.library.widget;

import com.smarttop.library.bean.WheelCode;

public interface OnAddressSelectedListener {
    void onAddressSelected(WheelCode province, WheelCode city, WheelCode county, WheelCode street);
}
