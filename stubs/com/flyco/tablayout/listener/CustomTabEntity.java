// Stand-in for FlycoTabLayout's CustomTabEntity, written from this app's calls: the title and the
// selected / unselected icon (drawable resource ids) of one tab.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
