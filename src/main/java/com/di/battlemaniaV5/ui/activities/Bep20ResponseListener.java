/*
 * Handles the replies to bep20Activity's server calls, with kind choosing between the payment
 * check and the address request.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Closes the loading dialog, then kind 0 opens the result screen of the payment check and any other
 * kind shows the deposit address the Tron order gave (or the server's message).
 */
public final class Bep20ResponseListener implements Response.Listener<JSONObject> {
    public final bep20Activity activity;
    public final byte kind;

    public Bep20ResponseListener(bep20Activity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Dismissed first, so it closes on every reply whichever branch follows.
        activity.loadingDialog.dismiss();
        switch (kind) {
            case 0:
                // Only a status of exactly "true" counts as paid; a missing status or any other
                // value opens TransactionFailActivity.
                boolean paid = TextUtils.equals(response.optString("status"), "true");
                // The deposit address is passed as the TID extra, together with selected and the
                // amount.
                activity.startActivity(new Intent(activity.getApplicationContext(), paid ? TransactionSuccessActivity.class : TransactionFailActivity.class)
                        .putExtra("selected", activity.selected).putExtra("TID", activity.address).putExtra("TAMOUNT", activity.amount));
                return;
            default:
                // Here only "false" is a failure. A missing status counts as success and shows
                // wallet_address, which is empty if that key is absent too.
                if (TextUtils.equals(response.optString("status"), "false")) {
                    Toast.makeText(activity, response.optString("message"), Toast.LENGTH_SHORT).show();
                } else {
                    activity.showAddress(response.optString("wallet_address"));
                }
        }
    }
}
