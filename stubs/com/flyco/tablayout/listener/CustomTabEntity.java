// Stand-in for FlycoTabLayout's CustomTabEntity (the library is not served by any registry): the
// title and icons of one tab.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
