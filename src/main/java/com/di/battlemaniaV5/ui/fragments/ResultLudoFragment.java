/*
 * Shows the member's finished Ludo challenges from challenge_result_list/<gameid>, filtered by
 * challenge id as the member types. The fragment is its own TextWatcher: each text change stores
 * the text and rebuilds the whole list from challengeArray. The response path, CallbackDispatcher
 * type 10, fills challengeArray before calling JSON_PARSE_DATA_AFTER_WEBCALL. Two
 * ResultLudoPollTask runnables, told apart by a byte, are posted on separate handlers after 2500
 * and 700 ms and share the "ludosearch" preferences.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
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
import org.json.JSONException;

/** The member's finished Ludo challenges of the game (CallbackDispatcher default branch), filtered by the search. */
public class ResultLudoFragment extends Fragment implements TextWatcher {
    /**
     * Null until the response arrives; the loop guard below then produces an empty list.
     */
    public JSONArray challengeArray;
    public View emptyView;
    public LoadingDialog loadingDialog;
    public RecyclerView recyclerView;
    public final long searchDelay = 700;
    public EditText searchEdit;
    public final Handler searchHandler = new Handler();
    public Runnable searchRunnable;
    /**
     * The initial value makes the marker check below true, so every row is shown until the member
     * types.
     */
    public String searchText = "***********";
    /**
     * Not final, unlike searchDelay, so this delay can be changed at run time.
     */
    public int statusDelay = 2500;
    public final Handler statusHandler = new Handler();
    public Runnable statusRunnable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_on_going_ludo, container, false);
        loadingDialog = new LoadingDialog(getContext());
        recyclerView = view.findViewById(R.id.ludoliverecyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        searchEdit = view.findViewById(R.id.ongoingsearchtext);
        // Attached before any data exists, so typing early only sets an empty adapter.
        searchEdit.addTextChangedListener(this);
        emptyView = view.findViewById(R.id.ongoingludoempty);
        SharedPreferences searchPreferences = getActivity().getSharedPreferences("ludosearch", Context.MODE_PRIVATE);
        statusRunnable = new ResultLudoPollTask(this, searchPreferences, (byte) 0);
        statusHandler.postDelayed(statusRunnable, statusDelay);
        searchRunnable = new ResultLudoPollTask(this, searchPreferences, (byte) 1);
        searchHandler.postDelayed(searchRunnable, searchDelay);

        // An empty stored game id still sends the request, with the URL ending in
        // "challenge_result_list/".
        String gameid = getActivity().getSharedPreferences("gameinfo", Context.MODE_PRIVATE).getString("gameid", "");
        loadingDialog.show();
        // A fresh queue is built for each request; errors go to VolleyCallbackHandler 19.
        Volley.newRequestQueue(getContext()).add(new ResultLudoRequest(getString(R.string.api) + "challenge_result_list/" + gameid,
                new CallbackDispatcher((byte) 10, this), new VolleyCallbackHandler((byte) 19), new UserLocalStore(getContext())));
        return view;
    }

    /** Lists the results whose challenge id holds the search text ("***********" shows all). */
    public void JSON_PARSE_DATA_AFTER_WEBCALL() {
        List<LudoLivematchData> list = new ArrayList<>();
        for (int i = 0; challengeArray != null && i < challengeArray.length(); i++) {
            try {
                // A row that fails to parse is skipped and the rest are still listed.
                LudoLivematchData challenge = LudoLivematchData.from(challengeArray.getJSONObject(i));
                // Matching ignores case and accepts any substring. For example, the search "ab12"
                // against the id "XAB123" compares "XAB123" with "AB12" and keeps the row. Any
                // search text that contains the marker shows every row.
                if (searchText.contains("***********") || challenge.getAutoId().toUpperCase().contains(searchText.toUpperCase())) {
                    list.add(challenge);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A new adapter is set on each call, so the list always shows the latest filter result.
        recyclerView.setAdapter(new LudoMychallengelistAdapter(getContext(), list, getActivity()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is stored before the rebuild because the filter reads searchText, not the
        // argument.
        searchText = s.toString();
        JSON_PARSE_DATA_AFTER_WEBCALL();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
