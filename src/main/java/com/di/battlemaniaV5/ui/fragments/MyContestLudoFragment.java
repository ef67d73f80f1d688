/*
 * Shows the member's unfinished Ludo challenges for the game id stored in the "gameinfo"
 * preferences. onCreateView binds the list views and posts two poll tasks of one class on separate
 * handlers, after 700 ms and 2500 ms, both sharing the "ludosearch" preferences. It then installs
 * the search watcher and calls loadChallenges. The response goes to a CallbackDispatcher of type
 * 7, and JSON_PARSE_DATA_AFTER_WEBCALL redraws the list through the same watcher that handles
 * typed text, so fetched and filtered rows always pass one filter.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.models.LudoLivematchData;
import com.di.battlemaniaV5.ui.activities.CallbackDispatcher;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.ui.adapters.LudoMychallengelistAdapter;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/** The member's Ludo challenges of the game that are not finished (CallbackDispatcher type 7), searchable like the live list. */
public class MyContestLudoFragment extends Fragment {
    /**
     * Holds the parsed challenges as objects and starts empty, so the list has nothing to show
     * until a response arrives.
     */
    public List<LudoLivematchData> challengeList = new ArrayList<>();
    public View emptyView;
    /**
     * Starts as the same marker string that ResultLudoFragment's filter treats as matching every
     * row, so nothing is filtered before the member types.
     */
    public String searchText = "***********";
    public JSONArray liveChallengeArray;
    public LoadingDialog loadingDialog;
    /**
     * Not final, unlike shortPollDelay, so the delay for the long poll can be changed at run time.
     */
    public int longPollDelay = 2500;
    public final Handler longPollHandler = new Handler();
    public Runnable longPollTask;
    public LudoMychallengelistAdapter ludoAdapter;
    public RecyclerView recyclerView;
    public EditText searchEditText;
    public final long shortPollDelay = 700;
    public final Handler shortPollHandler = new Handler();
    public Runnable shortPollTask;
    public MyContestLudoSearchWatcher searchWatcher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_on_going_ludo, container, false);
        loadingDialog = new LoadingDialog(getContext());
        recyclerView = view.findViewById(R.id.ludoliverecyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        searchEditText = view.findViewById(R.id.ongoingsearchtext);
        emptyView = view.findViewById(R.id.ongoingludoempty);
        SharedPreferences searchPreferences = getActivity().getSharedPreferences("ludosearch", Context.MODE_PRIVATE);
        // The byte picks which job the shared task class runs; each handler posts its task once
        // here, and the 700 ms task fires before the 2500 ms one.
        longPollTask = new MyContestLudoPollTask(this, searchPreferences, (byte) 0);
        longPollHandler.postDelayed(longPollTask, longPollDelay);
        shortPollTask = new MyContestLudoPollTask(this, searchPreferences, (byte) 1);
        shortPollHandler.postDelayed(shortPollTask, shortPollDelay);
        // searchWatcher must be set before the request goes out, because
        // JSON_PARSE_DATA_AFTER_WEBCALL uses it when the response arrives.
        searchWatcher = new MyContestLudoSearchWatcher(this);
        searchEditText.addTextChangedListener(searchWatcher);
        loadChallenges();
        return view;
    }

    public void loadChallenges() {
        // When no game has been stored, the request is still sent, with a URL ending in
        // "my_challenge_list/".
        String gameid = getActivity().getSharedPreferences("gameinfo", Context.MODE_PRIVATE).getString("gameid", "");
        loadingDialog.show();
        // Each call builds a new request queue; the bearer request signs with the logged-in user
        // from UserLocalStore, and errors go to VolleyCallbackHandler 19.
        Volley.newRequestQueue(getContext()).add(new BearerAuthRequest(getString(R.string.api) + "my_challenge_list/" + gameid,
                new CallbackDispatcher((byte) 7, this), new VolleyCallbackHandler((byte) 19), new UserLocalStore(getContext())));
    }

    /** Lists the fetched challenges through the search watcher, so the current search still applies. */
    public void JSON_PARSE_DATA_AFTER_WEBCALL() {
        // Passing the current EditText content re-applies whatever the member has typed; the three
        // position arguments are zero because no edit took place.
        searchWatcher.onTextChanged(searchEditText.getText(), 0, 0, 0);
    }
}
