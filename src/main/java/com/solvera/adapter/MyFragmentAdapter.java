/*
 * Base for ViewPager adapters whose pages are fragments. It only forwards the FragmentManager, and
 * subclasses supply getItem and getCount.
 */
package com.solvera.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * ViewPager的Fragment适配器，子类提供getItem与getCount
 */
public abstract class MyFragmentAdapter extends FragmentPagerAdapter {

    public MyFragmentAdapter(FragmentManager fm) {
        super(fm);
    }
}
