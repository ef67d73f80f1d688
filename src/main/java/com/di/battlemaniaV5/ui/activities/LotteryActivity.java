package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.di.battlemaniaV5.utils.UserLocalStore;
import com.google.android.material.tabs.TabLayout;

public class LotteryActivity extends AppCompatActivity {
    public TextView balanceText;
    public Context context;
    public TabLayout tabLayout;
    public UserLocalStore userLocalStore;

    public boolean isDecimal(String p0) {
        return false;
    }
}
