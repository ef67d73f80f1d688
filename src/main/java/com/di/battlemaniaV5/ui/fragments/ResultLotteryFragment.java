/*
 * Reuses OngoingLotteryFragment's views for drawn lotteries. super.onCreateView calls refresh,
 * which dispatches to this override, so the first fetch already goes to lottery/result. The swipe
 * listener the parent installed is then replaced with ResultLotteryListener.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.ui.adapters.LotteryAdapter;

import org.json.JSONArray;
import org.json.JSONException;

/** The drawn lotteries and their winners, on the ongoing list's views (ResultLotteryListener answers and refreshes). */
public class ResultLotteryFragment extends OngoingLotteryFragment {
    public TextView noResultText;
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // These are new names for the parent's objects, not new views, so both fields point at the
        // same widgets.
        noResultText = emptyText;
        swipeRefreshLayout = swipeRefresh;
        swipeRefreshLayout.setOnRefreshListener(new ResultLotteryListener(this));
        return view;
    }

    @Override
    public void refresh() {
        loadingDialog.show();
        ResultLotteryRequest request = new ResultLotteryRequest(this, getString(R.string.api) + "lottery/result",
                new ResultLotteryListener(this), new VolleyCallbackHandler((byte) 0));
        // Caching is off so every refresh asks the server for the latest results.
        request.setShouldCache(false);
        Volley.newRequestQueue(context).add(request);
    }

    @Override
    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray lotteries) throws JSONException {
        // The true flag is the only difference from the ongoing list's adapter.
        recyclerView.setAdapter(new LotteryAdapter(context, lotteries, true));
    }
}
