/*
 * Opens the lottery screen: a pager of ongoing and result fragments bound to the tab bar, and a
 * back control and a balance label with their own click kinds. A dashboard request fills in the
 * balance. The localized context supplies the tab titles, while the API base is read from the
 * activity's own resources.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.ui.adapters.LudoPagerAdapter;
import com.di.battlemaniaV5.ui.fragments.OngoingLotteryFragment;
import com.di.battlemaniaV5.ui.fragments.ResultLotteryFragment;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;
import com.google.android.material.tabs.TabLayout;

/** The lottery hub: the member's balance (androidx.browser.trusted.a kind 19) over the ongoing and result tabs. */
public class LotteryActivity extends AppCompatActivity {
    public TextView balanceText;
    public Context context;
    public TabLayout tabLayout;
    public UserLocalStore userLocalStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery);
        context = LocaleHelper.setLocale(this);
        userLocalStore = new UserLocalStore(getApplicationContext());
        balanceText = findViewById(R.id.lotterybalance);
        findViewById(R.id.lotteryback).setOnClickListener(new LotteryClickListener(this, (byte) 0));
        balanceText.setOnClickListener(new LotteryClickListener(this, (byte) 1));
        // The titles are ordered to match the fragments array below; swapping one without the
        // other mislabels the tabs.
        String[] titles = {context.getResources().getString(R.string.ongoing), context.getResources().getString(R.string.results)};
        ViewPager pager = findViewById(R.id.lotterypager);
        pager.setAdapter(new LudoPagerAdapter(getSupportFragmentManager(),
                new Fragment[]{new OngoingLotteryFragment(), new ResultLotteryFragment()}, titles));
        tabLayout = findViewById(R.id.lotterytabs);
        // setupWithViewPager builds the tabs from the pager's adapter, so the tabs follow the
        // pager and none are added by hand.
        tabLayout.setupWithViewPager(pager);
        Volley.newRequestQueue(getApplicationContext()).add(new LotteryRequest(this, getString(R.string.api) + "dashboard",
                new androidx.browser.trusted.a((byte) 19, this), new androidx.fragment.app.a((byte) 19)));
    }

    public boolean isDecimal(String value) {
        // Any value containing a dot counts, e.g. 5.50 is true and 5 is false.
        return value.contains(".");
    }
}
