/*
 * Builds the Play page. onCreateView adds one tab per entry of play_sections, restores the saved
 * tab, attaches the tab listener, and then fetches all_game while a loading dialog is shown.
 * PlayResponseListener stores the array in games and calls refreshList. refreshList filters games
 * into shownGames for the selected section and notifies the adapter. openGame writes the game's
 * title and id into "gameinfo", which the match and Ludo fragments read in their onCreateView, and
 * only then starts the next activity.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.ui.activities.LudoActivity;
import com.di.battlemaniaV5.ui.activities.SelectedGameActivity;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.ui.adapters.PlayGameAdapter;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;
import com.google.android.material.tabs.TabLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The Play page: the server's games in sections (all, esports = game_type 0, Ludo = game_type 1); the
 * section tab is kept in prefs "tabitem" TAB. A game opens its matches, a Ludo game the Ludo lobby.
 */
public class PlayFragment extends Fragment {
    public Context context;
    /**
     * Null until the all_game response arrives; refreshList treats null as "not loaded yet".
     */
    public JSONArray games;
    public RecyclerView.Adapter listAdapter;
    public LinearLayout listLayout;
    public LoadingDialog loadingDialog;
    public Resources resources;
    /**
     * Rebuilt in place on every refreshList call, so the adapter always sees the same list object.
     */
    public final List<JSONObject> shownGames = new ArrayList<>();
    public TabLayout tabLayout;
    public UserLocalStore userLocalStore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_play, container, false);
        // Uses the activity as context; getSharedPreferences and starting activities both go
        // through it.
        context = getActivity();
        resources = LocaleHelper.setLocale(context).getResources();
        userLocalStore = new UserLocalStore(context);
        listLayout = view.findViewById(R.id.playlist);
        view.findViewById(R.id.playwallet).setOnClickListener(new PlayClickListener(this, (byte) 0));
        view.findViewById(R.id.playannouncement).setOnClickListener(new PlayClickListener(this, (byte) 4));
        RecyclerView recyclerView = view.findViewById(R.id.gamesrecyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new PlayGameAdapter(this);
        recyclerView.setAdapter(listAdapter);
        tabLayout = view.findViewById(R.id.playtabs);
        for (String title : resources.getStringArray(R.array.play_sections)) {
            tabLayout.addTab(tabLayout.newTab().setText(title));
        }
        SharedPreferences tabItem = context.getSharedPreferences("tabitem", Context.MODE_PRIVATE);
        // The tab is stored as a string, with "0" (all games) as the default; the parsed index
        // must lie within the tabs just added. Selecting before the listener is attached means the
        // restore neither writes the preference back nor redraws the list.
        selectSection(Integer.parseInt(tabItem.getString("TAB", "0")));
        tabLayout.addOnTabSelectedListener(new PlayTabListener(this, tabItem.edit()));
        loadingDialog = new LoadingDialog(context);
        loadingDialog.show();
        // No refreshList happens before this response, so the list stays empty while the dialog is
        // up.
        Volley.newRequestQueue(context.getApplicationContext()).add(new PlayAuthenticatedRequest(this,
                resources.getString(R.string.api) + "all_game", new PlayResponseListener(this), new VolleyCallbackHandler((byte) 0), userLocalStore));
        return view;
    }

    /** Shows the games of the selected section, or the empty message. */
    public void refreshList() {
        // Reads the tab's position, so it must be called after the tab has been selected.
        int section = tabLayout.getSelectedTabPosition();
        shownGames.clear();
        for (int i = 0; games != null && i < games.length(); i++) {
            JSONObject game = games.optJSONObject(i);
            // Section 0 keeps every game; section n keeps game_type n-1. For example, tab 2 keeps
            // game_type "1" (Ludo) and tab 1 keeps "0" (esports).
            if (section == 0 || game.optString("game_type").equals(String.valueOf(section - 1))) {
                shownGames.add(game);
            }
        }
        listAdapter.notifyDataSetChanged();
        // Runs only after data has loaded, so the empty message is not shown while the request is
        // still pending.
        if (games != null && shownGames.isEmpty()) {
            TextView empty = new TextView(context);
            empty.setText(resources.getString(R.string.no_game_found));
            listLayout.addView(empty);
        }
    }

    public void selectSection(int section) {
        // The index must name an existing tab.
        tabLayout.getTabAt(section).select();
    }

    public void openGame(JSONObject game) {
        SharedPreferences.Editor editor = context.getSharedPreferences("gameinfo", Context.MODE_PRIVATE).edit();
        editor.putString("gametitle", game.optString("game_name"));
        editor.putString("gameid", game.optString("game_id"));
        // apply updates the in-memory preferences at once, so the activity started next already
        // reads the new game id and title.
        editor.apply();
        // Only game_type "1" opens LudoActivity; any other value, including a missing one read as
        // "", opens SelectedGameActivity.
        startActivity(new Intent(context, "1".equals(game.optString("game_type")) ? LudoActivity.class : SelectedGameActivity.class));
    }
}
