/*
 * Fills the home tab bar from a localized title array and opens the page named by the N extra, or
 * the first page when N is absent.
 */
package com.di.battlemaniaV5.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.di.battlemaniaV5.R;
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
            // Tabs are added unselected, so the select() call below is a real change that reaches
            // the listener; a tab that was already selected would only be reselected, and no page
            // would load.
            tabLayout.addTab(tabLayout.newTab().setText(title), false);
        }
        tabLayout.addOnTabSelectedListener(new HomeTabListener(this));
        String page = getIntent().getStringExtra("N");
        // The listener is registered first, and N must be a numeric index, e.g. "2" for the third
        // tab; a non-numeric value throws NumberFormatException.
        tabLayout.getTabAt(page == null ? 0 : Integer.parseInt(page)).select();
    }
}
