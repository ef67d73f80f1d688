/*
 * Serves ResultLotteryFragment both as its pull-to-refresh handler and as the listener for lottery
 * result replies. A refresh reruns the fragment's refresh and clears the spinner. A reply closes
 * the loading dialog, toggles the no-result message and hands the result array to the fragment.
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

public final class ResultLotteryListener implements SwipeRefreshLayout.OnRefreshListener, Response.Listener {
    public final ResultLotteryFragment lotteryFragment;

    public ResultLotteryListener(final ResultLotteryFragment lotteryFragment) {
        this.lotteryFragment = lotteryFragment;
    }

    @Override
    public void onRefresh() {
        this.lotteryFragment.swipeRefreshLayout.setRefreshing(true);
        this.lotteryFragment.refresh();
        // The spinner is switched off as soon as refresh returns, not when a reply arrives.
        this.lotteryFragment.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResponse(Object o) {
        final JSONObject jsonObject = (JSONObject) o;
        // The dialog is dismissed before parsing, so it closes even when the reply is malformed.
        this.lotteryFragment.loadingDialog.dismiss();
        Log.d("response", jsonObject.toString());
        try {
            // A missing or non-array result throws here, and the outer catch skips the rest,
            // leaving the message and list unchanged.
            final JSONArray jsonArray = jsonObject.getJSONArray("result");
            try {
                // getString on the array gives its JSON text, so only an empty array equals "[]".
                // The array is passed on for parsing in either case.
                if (!TextUtils.equals(jsonObject.getString("result"), "[]")) {
                    this.lotteryFragment.noResultText.setVisibility(View.GONE);
                } else {
                    this.lotteryFragment.noResultText.setVisibility(View.VISIBLE);
                    this.lotteryFragment.noResultText.setText(this.lotteryFragment.resources.getString(R.string.no_lottery_result_found));
                }
                this.lotteryFragment.JSON_PARSE_DATA_AFTER_WEBCALL(jsonArray);
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        } catch (JSONException ex2) {
            ex2.printStackTrace();
        }
    }
}
