package com.di.battlemaniaV5.ui.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.di.battlemaniaV5.ui.fragments.OngoingLotteryFragment;
import com.di.battlemaniaV5.ui.fragments.ResultLotteryFragment;

/** The pages of LotteryActivity: ongoing lotteries, then results, under the given titles. */
public class LotteryPagerAdapter extends FragmentPagerAdapter {
    public final String[] titles;

    public LotteryPagerAdapter(FragmentManager manager, String[] titles) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new OngoingLotteryFragment() : new ResultLotteryFragment();
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
