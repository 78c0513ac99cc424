// Stand-in for Android-PickerView's IPickerViewData (the library is not served by any registry):
// an item that supplies its own text for a picker column.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
