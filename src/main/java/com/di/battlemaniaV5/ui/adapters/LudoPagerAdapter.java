/*
 * Serves two parallel arrays to a pager: position i gives tabs[i] and titles[i], and the page
 * count is the number of fragments.
 */
package com.di.battlemaniaV5.ui.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/** The tabs of the Ludo lobby and of the lottery hub: the given fragments under the given titles. */
public class LudoPagerAdapter extends FragmentPagerAdapter {
    public final Fragment[] tabs;
    public final String[] titles;

    public LudoPagerAdapter(FragmentManager manager, Fragment[] tabs, String[] titles) {
        // With this behavior only the visible tab reaches the resumed state; the other tabs stop
        // at started.
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabs = tabs;
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return tabs[position];
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must be at least as long as tabs, or a title lookup throws.
        return titles[position];
    }
}
