/*
 * Builds the register body from the lottery id in the activity's LID extra and the logged-in
 * member id, then posts it behind the loading dialog.
 */
package com.di.battlemaniaV5.ui.activities;

import android.view.View;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;

import org.json.JSONException;
import org.json.JSONObject;

/** The register button of SelectedLotteryActivity: registers the member (the server takes the fee); CallbackDispatcher type 3 answers. */
public class LotteryRegisterClickListener implements View.OnClickListener {
    public SelectedLotteryActivity activity;

    public LotteryRegisterClickListener(SelectedLotteryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        JSONObject body = new JSONObject();
        try {
            body.put("submit", "register");
            body.put("lottery_id", activity.getIntent().getStringExtra("LID"));
            body.put("member_id", activity.userLocalStore.getLoggedInUser().getMemberid());
        } catch (JSONException e) {
            // A failed put is only printed; the request is still sent.
            e.printStackTrace();
        }
        activity.loadingDialog.show();
        SelectedLotteryRequest request = new SelectedLotteryRequest(this, activity.resources.getString(R.string.api) + "lottery_register",
                body, new CallbackDispatcher((byte) 3, this), new LoggingErrorListener((byte) 3));
        // Caching is off, so every click goes to the server instead of reusing a stored response.
        request.setShouldCache(false);
        // A new request queue is made on each click.
        Volley.newRequestQueue(activity.getApplicationContext()).add(request);
    }
}
