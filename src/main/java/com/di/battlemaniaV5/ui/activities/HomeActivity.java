package com.di.battlemaniaV5.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.ui.fragments.EarnFragment;
import com.di.battlemaniaV5.ui.fragments.MeFragment;
import com.di.battlemaniaV5.ui.fragments.PlayFragment;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.google.android.material.tabs.TabLayout;

/** The main shell after sign-in: the Play, Earn and Me pages on bottom tabs; the extra N picks the first page. */
public class HomeActivity extends AppCompatActivity {
    public TabLayout tabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        tabLayout = findViewById(R.id.hometabs);
        for (String title : LocaleHelper.setLocale(this).getResources().getStringArray(R.array.home_tabs)) {
            tabLayout.addTab(tabLayout.newTab().setText(title), false);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Fragment page = tab.getPosition() == 0 ? new PlayFragment() : tab.getPosition() == 1 ? new EarnFragment() : new MeFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.homecontainer, page).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        String page = getIntent().getStringExtra("N");
        tabLayout.getTabAt(page == null ? 0 : Integer.parseInt(page)).select();
    }
}
