/*
 * Shows one match under a title and a join button, with two tabs. onCreate reads the intent extras
 * and wires the back, watch and join buttons to TournamentClickListener kinds 0, 1 and 2. It then
 * builds the tabs and queues the single_match request, whose reply goes to CallbackDispatcher kind
 * 10 together with the MATCH_STATUS extra. The public String fields are shared state for the
 * listeners and fragments, and showTab swaps the page inside a single container.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.ui.fragments.FragmentSelectedTournamentDescription;
import com.di.battlemaniaV5.ui.fragments.FragmentSelectedTournamentJoinedeMember;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;
import com.google.android.material.tabs.TabLayout;

/**
 * One match (extra M_ID): its title and join button state come from the Kotlin dispatcher kind
 * 10; the tabs show its description and the members who joined.
 */
public class SelectedTournamentActivity extends AppCompatActivity {
    public Context context;
    public String gameName;
    public Button joinButton;
    public String joinStatus;
    public LoadingDialog loadingDialog;
    public Resources localizedResources;
    public String matchId;
    public String matchName;
    public String matchType;
    public String matchUrl;
    public String noOfPlayer;
    public String numberOfPosition;
    public TextView titleView;
    public String total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_tournament);
        context = LocaleHelper.setLocale(this);
        localizedResources = context.getResources();
        loadingDialog = new LoadingDialog(this);
        matchId = getIntent().getStringExtra("M_ID");
        total = getIntent().getStringExtra("TOTAL");
        gameName = getIntent().getStringExtra("GAME_NAME");
        titleView = findViewById(R.id.tournamenttitle);
        joinButton = findViewById(R.id.tournamentjoin);
        // Join starts disabled, and nothing in onCreate enables it.
        joinButton.setText(localizedResources.getString(R.string.join));
        joinButton.setEnabled(false);
        joinButton.setOnClickListener(new TournamentClickListener(this, (byte) 2));
        findViewById(R.id.tournamentback).setOnClickListener(new TournamentClickListener(this, (byte) 0));
        Button watch = findViewById(R.id.tournamentwatch);
        watch.setText(localizedResources.getString(R.string.watch_now));
        watch.setOnClickListener(new TournamentClickListener(this, (byte) 1));
        TabLayout tabs = findViewById(R.id.tournamenttabs);
        tabs.addTab(tabs.newTab().setText(localizedResources.getString(R.string.description)));
        tabs.addTab(tabs.newTab().setText(localizedResources.getString(R.string.joined_members)));
        // The first tab was selected as soon as it was added, before this listener existed, so the
        // description page is placed by hand.
        tabs.addOnTabSelectedListener(new SelectedTournamentTabListener(this));
        showTab(0);
        loadingDialog.show();
        // The API base comes from localizedResources. MATCH_STATUS may be null and is passed on
        // unchanged, while SuccessJoinClickListener sends an empty string.
        Volley.newRequestQueue(getApplicationContext()).add(new TournamentRequest(this, localizedResources.getString(R.string.api) + "single_match/" + matchId,
                new com.cashfree.pg.image_caching.CallbackDispatcher(this, getIntent().getStringExtra("MATCH_STATUS"), (byte) 10),
                new ErrorResponseHandler((byte) 10), new UserLocalStore(getApplicationContext())));
    }

    public void showTab(int position) {
        // Position 0 gives the description page and any other position gives the joined-members
        // page. A new fragment is built on every call and replaces the one in the container
        // instead of reusing it.
        Fragment fragment = position == 0 ? new FragmentSelectedTournamentDescription() : new FragmentSelectedTournamentJoinedeMember();
        getSupportFragmentManager().beginTransaction().replace(R.id.tournamentcontainer, fragment).commit();
    }
}
