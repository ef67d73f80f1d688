/*
 * Shows upcoming matches for the game id and title read from "gameinfo". refresh shows both
 * loading indicators and sends upcoming_match/<gameId> with a TaskDispatcher that carries the id
 * and title back into JSON_PARSE_DATA_AFTER_WEBCALL. The static addMatchRows draws match rows for
 * this class and also for OnGoingFragment and ResultFragment. Each caller passes its own list and
 * a status string, which every row's click listener receives; this fragment passes "".
 */
package com.di.battlemaniaV5.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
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
import com.di.battlemaniaV5.ui.activities.TaskDispatcher;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The upcoming matches of the chosen game, or the member's own when the game id is "not". */
public class UpcomingFragment extends Fragment {
    public Context context;
    public LoadingDialog loadingDialog;
    public View loadingView;
    public TextView noMatchText;
    public Resources resources;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout matchList;
    /**
     * Read once in onCreateView and reused by every swipe refresh.
     */
    public String gameId;
    public String gameTitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_list, container, false);
        context = getContext();
        resources = LocaleHelper.setLocale(context).getResources();
        loadingDialog = new LoadingDialog(context);
        loadingView = view.findViewById(R.id.matchloading);
        noMatchText = view.findViewById(R.id.nomatchtext);
        matchList = view.findViewById(R.id.matchlist);
        swipeRefreshLayout = view.findViewById(R.id.matchswipe);
        // The type 9 dispatcher routes a swipe back to this fragment.
        swipeRefreshLayout.setOnRefreshListener(new CallbackDispatcher((byte) 9, this));
        SharedPreferences gameInfo = getActivity().getSharedPreferences("gameinfo", Context.MODE_PRIVATE);
        gameId = gameInfo.getString("gameid", "");
        gameTitle = gameInfo.getString("gametitle", "");
        refresh();
        return view;
    }

    public void refresh() {
        // Both the dialog and the inline loading view are shown; hiding them is left to the
        // response path.
        loadingDialog.show();
        loadingView.setVisibility(View.VISIBLE);
        Volley.newRequestQueue(context.getApplicationContext()).add(new UpcomingLocaleAuthRequest(this,
                resources.getString(R.string.api) + "upcoming_match/" + gameId, new TaskDispatcher(this, gameId, gameTitle, (byte) 5),
                new VolleyCallbackHandler((byte) 5), new UserLocalStore(context)));
    }

    public void JSON_PARSE_DATA_AFTER_WEBCALL(String gameId, JSONArray matches, String gameTitle) {
        addMatchRows(this, matchList, matches, "");
    }

    /** One row per match; a tap opens its details, or its result when the status is "RESULT". */
    static void addMatchRows(Fragment fragment, LinearLayout list, JSONArray matches, String status) {
        // A response can arrive after the fragment is detached, when getContext returns null and
        // inflating rows would fail, so the method returns early.
        if (!fragment.isAdded()) return;
        // Resources are resolved from whichever fragment is passed, because this method serves
        // several fragments.
        Resources resources = LocaleHelper.setLocale(fragment.getContext()).getResources();
        // The old rows are cleared so a refresh replaces them rather than adding duplicates.
        list.removeAllViews();
        for (int i = 0; i < matches.length(); i++) {
            try {
                JSONObject match = matches.getJSONObject(i);
                // The row is added to the list only after every key has been read, so a match
                // missing any key is skipped entirely by the catch below.
                View row = LayoutInflater.from(fragment.getContext()).inflate(R.layout.match_row, list, false);
                ((TextView) row.findViewById(R.id.matchrowname)).setText(match.getString("match_name"));
                ((TextView) row.findViewById(R.id.matchrowtime)).setText(match.getString("match_time"));
                ((TextView) row.findViewById(R.id.matchrowprize)).setText(resources.getString(R.string.match_row_prize,
                        match.getString("win_prize"), match.getString("per_kill"), match.getString("entry_fee")));
                String info = resources.getString(R.string.match_row_info, match.getString("type"), match.getString("MAP"),
                        match.getString("no_of_player"), match.getString("number_of_position"));
                // Only the exact string "true" adds the joined marker to the info line; any other
                // value leaves it off.
                if (match.getString("join_status").equals("true")) {
                    info += " · " + resources.getString(R.string.joined);
                }
                ((TextView) row.findViewById(R.id.matchrowinfo)).setText(info);
                // Each row gets its own listener holding that match and the caller's status
                // string.
                row.setOnClickListener(new UpcomingMatchClickListener(fragment, match, status, (byte) 0));
                list.addView(row);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
