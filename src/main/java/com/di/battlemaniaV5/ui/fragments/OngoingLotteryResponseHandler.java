/*
 * Handles both swipe-to-refresh gestures and Volley replies for OngoingLotteryFragment. A refresh
 * calls the fragment's refresh method. A reply dismisses the loading dialog, shows or hides the
 * empty message depending on whether the ongoing array has any entries, and then passes that array
 * to the fragment's parser.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.di.battlemaniaV5.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OngoingLotteryResponseHandler implements SwipeRefreshLayout.OnRefreshListener, Response.Listener<JSONObject> {

    public final OngoingLotteryFragment fragment;

    public OngoingLotteryResponseHandler(OngoingLotteryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared as soon as refresh() returns, so it stays visible only while that
        // call runs.
        fragment.swipeRefresh.setRefreshing(true);
        fragment.refresh();
        fragment.swipeRefresh.setRefreshing(false);
    }


    @Override
    public void onResponse(JSONObject response) {
        // The dialog is dismissed before parsing, so it closes even if the reply lacks an ongoing
        // array.
        fragment.loadingDialog.dismiss();
        Log.d("response", response.toString());

        try {
            // getJSONArray throws when ongoing is absent or is not an array. In that case the
            // catch below runs, the parser is skipped, and the empty text stays unchanged.
            JSONArray liveChallengeArray = response.getJSONArray("ongoing");
            // An empty array prints as [], which selects the no-ongoing-lottery message.
            if (TextUtils.equals(response.getString("ongoing"), "[]")) {
                fragment.emptyText.setVisibility(View.VISIBLE);
                fragment.emptyText.setText(fragment.resources.getString(R.string.no_ongoing_lottery_found_));
            } else {
                fragment.emptyText.setVisibility(View.GONE);
            }
            // The parser is called even for an empty array, so the fragment always receives the
            // latest list.
            fragment.JSON_PARSE_DATA_AFTER_WEBCALL(liveChallengeArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
