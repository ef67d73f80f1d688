/*
 * Swaps the page inside homecontainer whenever a bottom tab is chosen.
 */
package com.di.battlemaniaV5.ui.activities;

import androidx.fragment.app.Fragment;

import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.ui.fragments.EarnFragment;
import com.di.battlemaniaV5.ui.fragments.MeFragment;
import com.di.battlemaniaV5.ui.fragments.PlayFragment;
import com.google.android.material.tabs.TabLayout;

/** The bottom tabs of HomeActivity: the selected tab's page (Play, Earn, Me) replaces the shown one. */
public final class HomeTabListener implements TabLayout.OnTabSelectedListener {
    public final HomeActivity activity;

    public HomeTabListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Any position other than 0 or 1 falls to MeFragment, and a fresh fragment is built on
        // every selection, so a page's earlier state is not kept.
        Fragment page = tab.getPosition() == 0 ? new PlayFragment() : tab.getPosition() == 1 ? new EarnFragment() : new MeFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.homecontainer, page).commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Reselecting the current tab leaves its page as it is.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
