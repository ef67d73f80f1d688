/*
 * Shows one game's matches under Upcoming, Ongoing and Results tabs, with the game title from the
 * "gameinfo" prefs and a wallet balance view. onCreate builds the tabs, shows Upcoming, and
 * attaches SelectedGameTabListener so that each later selection calls showTab. It then queues a
 * dashboard request, with CallbackDispatcher type 1 taking the answer and LoggingErrorListener 1
 * logging failures.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.ui.fragments.OnGoingFragment;
import com.di.battlemaniaV5.ui.fragments.ResultFragment;
import com.di.battlemaniaV5.ui.fragments.UpcomingFragment;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;
import com.google.android.material.tabs.TabLayout;

/**
 * The matches of the game chosen in prefs "gameinfo" (or the member's own when its gameid is
 * "not") in Upcoming, Ongoing and Results tabs, with the balance in the header.
 */
public class SelectedGameActivity extends AppCompatActivity {
    public static int classInit;
    public Context localizedContext;
    public UserLocalStore userLocalStore;
    public TextView walletBalanceText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_game);
        localizedContext = LocaleHelper.setLocale(this);
        Resources resources = localizedContext.getResources();
        userLocalStore = new UserLocalStore(getApplicationContext());
        SharedPreferences gameInfo = getSharedPreferences("gameinfo", MODE_PRIVATE);
        ((TextView) findViewById(R.id.gametitle)).setText(gameInfo.getString("gametitle", ""));
        // walletBalanceText is only looked up here; no code in this class writes the balance into
        // it.
        walletBalanceText = findViewById(R.id.gamewalletbalance);
        TabLayout tabs = findViewById(R.id.gametabs);
        tabs.addTab(tabs.newTab().setText(resources.getString(R.string.upcoming)));
        tabs.addTab(tabs.newTab().setText(resources.getString(R.string.ongoing)));
        tabs.addTab(tabs.newTab().setText(resources.getString(R.string.results)));
        tabs.addOnTabSelectedListener(new SelectedGameTabListener(this));
        // The first tab is selected when it is added, before the listener exists, so no callback
        // fires for it; tab 0 is therefore shown directly.
        showTab(0);
        Volley.newRequestQueue(getApplicationContext()).add(new SelectedGameRequest(this, resources.getString(R.string.api) + "dashboard",
                new CallbackDispatcher((byte) 1, this), new LoggingErrorListener((byte) 1)));
    }

    public void showTab(int position) {
        // Each call creates a new fragment and replaces the old one in gamecontainer, so a tab's
        // list is rebuilt on every selection. Any position above 1 gives ResultFragment.
        Fragment fragment = position == 0 ? new UpcomingFragment() : position == 1 ? new OnGoingFragment() : new ResultFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.gamecontainer, fragment).commit();
    }

    /**
     * Only checks for a dot: "12.50" gives true and "12" gives false; a null value throws.
     */
    public boolean isDecimal(String value) {
        return value.contains(".");
    }
}
