/*
 * Forwards only page-selection events from an intro ViewPager to the activity's
 * handlePageSelected. Scroll progress and scroll-state changes are ignored.
 */
package com.di.battlemaniaV5.ui.activities;

import androidx.viewpager.widget.ViewPager;

public final class IntroPageChangeListener implements ViewPager.OnPageChangeListener {

    public final IndroductionActivity activity;

    public IntroPageChangeListener(IndroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int pos) {
        // The zero-based index of the page that just became selected.
        activity.handlePageSelected(pos);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
