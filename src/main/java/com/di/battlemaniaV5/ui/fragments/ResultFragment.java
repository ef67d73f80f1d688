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

/** The finished matches, of the chosen game or the member's own ("not"); a tap opens the result. */
public class ResultFragment extends Fragment {
    public Context context;
    public View loadingView;
    public Resources localizedResources;
    public TextView noMatchText;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayout matchList;
    public String gameId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_match_list, container, false);
        context = getContext();
        localizedResources = LocaleHelper.setLocale(context).getResources();
        loadingView = view.findViewById(R.id.matchloading);
        noMatchText = view.findViewById(R.id.nomatchtext);
        matchList = view.findViewById(R.id.matchlist);
        swipeRefreshLayout = view.findViewById(R.id.matchswipe);
        swipeRefreshLayout.setOnRefreshListener(new CallbackDispatcher((byte) 10, this));
        gameId = getActivity().getSharedPreferences("gameinfo", 0).getString("gameid", "");
        refresh();
        return view;
    }

    public void refresh() {
        loadingView.setVisibility(View.VISIBLE);
        Volley.newRequestQueue(context.getApplicationContext()).add(new ResultFragmentRequest(this,
                localizedResources.getString(R.string.api) + "result_match/" + gameId,
                new com.cashfree.pg.image_caching.CallbackDispatcher(this, gameId, (byte) 15), new VolleyCallbackHandler((byte) 7),
                new UserLocalStore(context)));
    }

    public void JSON_PARSE_DATA_AFTER_WEBCALL(String gameId, JSONArray matches) {
        UpcomingFragment.addMatchRows(this, matchList, matches, "RESULT");
    }
}
