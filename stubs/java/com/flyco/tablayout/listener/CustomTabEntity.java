// Stand-in for FlycoTabLayout's CustomTabEntity (FlycoTabLayout, not served in a form that fits): only the members this app calls, written from its callers.
package com.flyco.tablayout.listener;

/** One tab of a CommonTabLayout: its title and its icons (drawable ids, 0 for none). */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
