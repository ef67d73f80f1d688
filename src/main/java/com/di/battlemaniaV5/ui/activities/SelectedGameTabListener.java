/*
 * Passes tab selections on SelectedGameActivity to showTab by tab position. Unselect and reselect
 * are ignored, so tapping the current tab does not rebuild its list.
 */
package com.di.battlemaniaV5.ui.activities;

import com.google.android.material.tabs.TabLayout;

/** The Upcoming, Ongoing and Results tabs of SelectedGameActivity: the selected tab's list is shown. */
public final class SelectedGameTabListener implements TabLayout.OnTabSelectedListener {
    public final SelectedGameActivity activity;

    public SelectedGameTabListener(SelectedGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.showTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
