/*
 * Reuses OnGoingFragment's views and fields and changes only the endpoint, the dispatch types and
 * the row status. super.onCreateView already calls refresh, which dispatches to this override, so
 * even the first load goes to result_match.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.ui.activities.CallbackDispatcher;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;

import org.json.JSONArray;

/** The finished matches, of the chosen game or the member's own ("not"), on the ongoing list's views; a tap opens the result. */
public class ResultFragment extends OnGoingFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Replaces the type 8 swipe listener the parent set with type 10, which only works because
        // the parent has already assigned swipeRefreshLayout.
        swipeRefreshLayout.setOnRefreshListener(new CallbackDispatcher((byte) 10, this));
        return view;
    }

    @Override
    public void refresh() {
        loadingView.setVisibility(View.VISIBLE);
        // The success dispatcher carries the game id with type 15, and errors go to
        // VolleyCallbackHandler 7.
        Volley.newRequestQueue(context.getApplicationContext()).add(new ResultFragmentRequest(this,
                localizedResources.getString(R.string.api) + "result_match/" + gameId,
                new com.cashfree.pg.image_caching.CallbackDispatcher(this, gameId, (byte) 15), new VolleyCallbackHandler((byte) 7),
                userLocalStore));
    }

    @Override
    public void JSON_PARSE_DATA_AFTER_WEBCALL(String gameId, JSONArray matches) {
        // Rows get the status "RESULT" instead of "LIVE".
        UpcomingFragment.addMatchRows(this, matchList, matches, "RESULT");
    }
}
