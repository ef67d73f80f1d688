/*
 * Lists lotteries from lottery/ongoing in a RecyclerView. One response handler class serves both
 * as the swipe-refresh listener and as the request's success listener. refresh shows the loading
 * dialog and sends an uncached locale request, and the parsed array arrives in
 * JSON_PARSE_DATA_AFTER_WEBCALL, which swaps in a new adapter. ResultLotteryFragment overrides
 * refresh and JSON_PARSE_DATA_AFTER_WEBCALL, so the refresh call in onCreateView runs the subclass
 * version there.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.ui.adapters.LotteryAdapter;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;

import org.json.JSONArray;
import org.json.JSONException;

/** The lotteries open for registration (OngoingLotteryResponseHandler answers and refreshes). */
public class OngoingLotteryFragment extends Fragment {
    public Context context;
    public TextView emptyText;
    public LoadingDialog loadingDialog;
    public Resources resources;
    public SwipeRefreshLayout swipeRefresh;
    public RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lottery_list, container, false);
        context = getContext();
        resources = LocaleHelper.setLocale(context).getResources();
        // Created before refresh, because refresh shows this dialog straight away.
        loadingDialog = new LoadingDialog(context);
        emptyText = view.findViewById(R.id.lotteryempty);
        recyclerView = view.findViewById(R.id.lotteryrecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        swipeRefresh = view.findViewById(R.id.lotteryrefresh);
        swipeRefresh.setOnRefreshListener(new OngoingLotteryResponseHandler(this));
        refresh();
        return view;
    }

    public void refresh() {
        loadingDialog.show();
        OngoingLotteryLocaleAuthRequest request = new OngoingLotteryLocaleAuthRequest(this, getString(R.string.api) + "lottery/ongoing",
                new OngoingLotteryResponseHandler(this), new VolleyCallbackHandler((byte) 0));
        // With caching off, every refresh reaches the server instead of being answered from
        // Volley's cache.
        request.setShouldCache(false);
        Volley.newRequestQueue(context).add(request);
    }

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray lotteries) throws JSONException {
        // A new adapter replaces the old one on every response; the false flag is the only
        // difference from the result list's adapter.
        recyclerView.setAdapter(new LotteryAdapter(context, lotteries, false));
    }
}
