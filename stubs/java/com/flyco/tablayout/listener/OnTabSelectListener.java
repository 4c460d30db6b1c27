// Stand-in for FlycoTabLayout's OnTabSelectListener (FlycoTabLayout, not served in a form that fits): only the members this app calls, written from its callers.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** A tab other than the current one was clicked. */
    void onTabSelect(int position);

    /** The current tab was clicked again. */
    void onTabReselect(int position);
}
