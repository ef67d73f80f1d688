/*
 * On a tap, builds a register body with the lottery id and the logged-in member's id and shows the
 * adapter's loading dialog. It then posts the body to lottery_register with the member's token.
 * The reply goes to CallbackDispatcher kind 11, along with this callback and the row's holder.
 */
package com.di.battlemaniaV5.ui.adapters;

import android.view.View;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.ui.activities.ApiHelper;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.utils.UserLocalStore;


import org.json.JSONException;
import org.json.JSONObject;

/** A card's register control: registers the member (the server takes the fee); CallbackDispatcher kind 11 answers. */
public class LotteryRegisterCallback implements View.OnClickListener {
    public LotteryAdapter adapter;
    public final LotteryAdapter.MyViewHolder holder;
    public final String lotteryId;

    public LotteryRegisterCallback(LotteryAdapter adapter, LotteryAdapter.MyViewHolder holder, String lotteryId) {
        this.adapter = adapter;
        this.holder = holder;
        this.lotteryId = lotteryId;
    }

    @Override
    public void onClick(View v) {
        // A store is made on each tap, so the member id is read at that moment.
        UserLocalStore store = new UserLocalStore(adapter.context);
        JSONObject body = new JSONObject();
        try {
            body.put("submit", "register");
            body.put("lottery_id", lotteryId);
            body.put("member_id", store.getLoggedInUser().getMemberid());
        } catch (JSONException e) {
            // A put failure is only logged, and the request is still sent.
            e.printStackTrace();
        }
        adapter.loadingDialog.show();
        // A new request queue is made on every tap rather than shared.
        Volley.newRequestQueue(adapter.context).add(ApiHelper.memberPost(adapter.context, adapter.context.getString(R.string.api) + "lottery_register", body,
                new com.cashfree.pg.image_caching.CallbackDispatcher(this, holder, (byte) 11), new VolleyCallbackHandler((byte) 0)));
    }
}
