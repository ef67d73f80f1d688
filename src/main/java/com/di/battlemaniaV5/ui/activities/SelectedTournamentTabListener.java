/*
 * Connects the tab bar to SelectedTournamentActivity. Each selection passes the tab's position to
 * showTab, which replaces the page. Unselect and reselect do nothing, so tapping the current tab
 * keeps the page already shown.
 */
package com.di.battlemaniaV5.ui.activities;

import com.google.android.material.tabs.TabLayout;

/** The description and joined-members tabs of SelectedTournamentActivity: the selected tab's page is shown. */
public final class SelectedTournamentTabListener implements TabLayout.OnTabSelectedListener {
    public final SelectedTournamentActivity activity;

    public SelectedTournamentTabListener(SelectedTournamentActivity activity) {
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
