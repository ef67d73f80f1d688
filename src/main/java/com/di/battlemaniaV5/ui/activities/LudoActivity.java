/*
 * Sets up the Ludo lobby: the title from prefs gameinfo (empty when unset), the search controls,
 * the create, notifications and leaderboard buttons, and a three-tab pager. The three fragment
 * fields are created with the activity, and the same instances go to the pager adapter, so
 * reloadLists reaches the fragments the adapter holds. The search starts closed through a
 * simulated click on the clear icon.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.ui.adapters.LudoPagerAdapter;
import com.di.battlemaniaV5.ui.fragments.MyContestLudoFragment;
import com.di.battlemaniaV5.ui.fragments.OnGoingLudoFragment;
import com.di.battlemaniaV5.ui.fragments.ResultLudoFragment;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;
import com.google.android.material.tabs.TabLayout;

/**
 * The Ludo lobby of the game in prefs "gameinfo": live challenges, my contests and results in tabs, the
 * search by challenge id (kept in prefs "ludosearch", which the tabs' poll tasks copy into their lists),
 * create challenge, notifications and leaderboard.
 */
public class LudoActivity extends AppCompatActivity {
    public ImageView clearSearchView;
    public Context context;
    public LoadingDialog loadingDialog;
    public ImageView searchIcon;
    public EditText searchInput;
    public UserLocalStore userLocalStore;
    /**
     * Prefs ludosearch; the clear icon's listener gets a single editor created once here, not one
     * per click.
     */
    public SharedPreferences searchPreferences;
    public OnGoingLudoFragment onGoingLudoFragment = new OnGoingLudoFragment();
    public MyContestLudoFragment myContestLudoFragment = new MyContestLudoFragment();
    public ResultLudoFragment resultLudoFragment = new ResultLudoFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ludo);
        context = LocaleHelper.setLocale(this);
        loadingDialog = new LoadingDialog(this);
        userLocalStore = new UserLocalStore(getApplicationContext());
        searchPreferences = getSharedPreferences("ludosearch", Context.MODE_PRIVATE);
        String gameTitle = getSharedPreferences("gameinfo", Context.MODE_PRIVATE).getString("gametitle", "");
        ((TextView) findViewById(R.id.ludotitle)).setText(gameTitle);
        searchIcon = findViewById(R.id.ludosearchicon);
        searchInput = findViewById(R.id.ludosearch);
        clearSearchView = findViewById(R.id.ludoclearsearch);
        clearSearchView.setOnClickListener(new SearchClearClickListener(this, searchPreferences.edit()));
        searchInput.addTextChangedListener(new LudoSearchWatcher(this));
        // This must come after the clear listener is set, since performClick does nothing without
        // one; the text watcher is already attached when it runs.
        searchdisable();
        findViewById(R.id.createchallenge).setOnClickListener(new CreateChallengeClickListener(this, gameTitle));
        findViewById(R.id.ludonotifications).setOnClickListener(new LudoActivityClickListener(this, (byte) 0));
        findViewById(R.id.ludoleaderboard).setOnClickListener(new LudoActivityClickListener(this, (byte) 1));

        Fragment[] tabs = {onGoingLudoFragment, myContestLudoFragment, resultLudoFragment};
        // The ludo_tabs titles must follow the order of tabs: live, my contests, results.
        String[] titles = context.getResources().getStringArray(R.array.ludo_tabs);
        ViewPager pager = findViewById(R.id.ludopager);
        // A limit of 2 keeps both neighbours of any tab alive, so all three fragments stay created
        // while the lobby is open.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new LudoPagerAdapter(getSupportFragmentManager(), tabs, titles));
        ((TabLayout) findViewById(R.id.ludotabs)).setupWithViewPager(pager);
    }

    /** Reloads the live and my-contest lists after a challenge is created or accepted. */
    public void reloadLists() {
        onGoingLudoFragment.loadChallenges();
        myContestLudoFragment.loadChallenges();
    }

    /** Closes the search and shows every challenge again. */
    public void searchdisable() {
        // Goes through the clear icon, so closing the search and tapping clear share one path.
        clearSearchView.performClick();
    }
}
