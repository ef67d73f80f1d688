/*
 * Shows the matches now being played for the game id read once from "gameinfo". onCreateView binds
 * the views, sets a CallbackDispatcher of type 8 as the swipe listener and calls refresh. refresh
 * shows the loading view and sends a locale-aware authorized request to ongoing_match/<gameId>;
 * the success dispatcher carries the game id and ends in JSON_PARSE_DATA_AFTER_WEBCALL. That
 * method hands the array to UpcomingFragment.addMatchRows with the status "LIVE". ResultFragment
 * extends this class and relies on these fields being set in onCreateView before refresh runs.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.ui.activities.CallbackDispatcher;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import org.json.JSONArray;

/** The matches being played now, of the chosen game or the member's own ("not"). */
public class OnGoingFragment extends Fragment {
    public Context context;
    public View loadingView;
    public Resources localizedResources;
    public TextView noMatchText;
    public SwipeRefreshLayout swipeRefreshLayout;
    public UserLocalStore userLocalStore;
    public LinearLayout matchList;
    public String gameId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_list, container, false);
        context = getContext();
        // The API base URL is taken from these localized resources, so it follows the persisted
        // locale rather than the system one.
        localizedResources = LocaleHelper.setLocale(context).getResources();
        userLocalStore = new UserLocalStore(context);
        loadingView = view.findViewById(R.id.matchloading);
        noMatchText = view.findViewById(R.id.nomatchtext);
        matchList = view.findViewById(R.id.matchlist);
        swipeRefreshLayout = view.findViewById(R.id.matchswipe);
        swipeRefreshLayout.setOnRefreshListener(new CallbackDispatcher((byte) 8, this));
        // Read once when the view is created; if another game is stored later, this fragment keeps
        // the old id until its view is rebuilt.
        gameId = getActivity().getSharedPreferences("gameinfo", Context.MODE_PRIVATE).getString("gameid", "");
        // refresh is virtual, so a subclass such as ResultFragment fetches its own endpoint during
        // this first load.
        refresh();
        return view;
    }

    public void refresh() {
        loadingView.setVisibility(View.VISIBLE);
        Volley.newRequestQueue(context.getApplicationContext()).add(new OnGoingLocaleAuthRequest(this,
                localizedResources.getString(R.string.api) + "ongoing_match/" + gameId,
                new com.cashfree.pg.image_caching.CallbackDispatcher(this, gameId, (byte) 14), new VolleyCallbackHandler((byte) 6)));
    }

    public void JSON_PARSE_DATA_AFTER_WEBCALL(String gameId, JSONArray matches) {
        // addMatchRows clears matchList before adding rows, and it does nothing if the fragment is
        // no longer added when the response arrives.
        UpcomingFragment.addMatchRows(this, matchList, matches, "LIVE");
    }
}
