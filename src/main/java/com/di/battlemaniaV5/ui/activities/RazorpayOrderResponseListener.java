/*
 * Handles the server's reply to a Razorpay order request: it dismisses the loading dialog and
 * shows the server's message when status is "false". Otherwise it stores the receipt and starts
 * checkout with the key, order id and currency from the reply, plus the amount given at
 * construction.
 */
package com.di.battlemaniaV5.ui.activities;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class RazorpayOrderResponseListener implements Response.Listener {
    public final int amount;
    public final AddMoneyHolder holder;


    public RazorpayOrderResponseListener(AddMoneyHolder holder, int amount) {
        this.holder = holder;
        this.amount = amount;
    }

    @Override
    public final void onResponse(Object res) {
        JSONObject response = (JSONObject) res;
        Log.d("addmoney", response.toString());
        holder.activity.loadingDialog.dismiss();
        try {
            if (TextUtils.equals(response.getString("status"), "false")) {
                Toast.makeText(holder.activity, response.getString("message"), Toast.LENGTH_SHORT).show();
            } else {
                // The receipt is set before the other fields are read, so a reply that lacks
                // key_id, order_id or currency leaves the receipt stored while the payment never
                // starts.
                holder.activity.receipt = response.getString("receipt");
                // The amount is passed exactly as given, unconverted; for example 500 becomes
                // "500".
                holder.activity.startRazorpayPayment(response.getString("key_id"), response.getString("order_id"), response.getString("currency"), String.valueOf(amount));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
