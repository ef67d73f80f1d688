/*
 * Handles the JSON reply to an add-money payment check and sends the user to a success or failure
 * screen. Each instance is built with the activity, a transaction id and a byte type, and
 * onResponse switches on that type. Every branch dismisses the activity's loading dialog, reads
 * "status" and starts TransactionSuccessActivity or TransactionFailActivity with the extras
 * "selected", "TID" and "TAMOUNT". The branches differ only in what they log and, in the default
 * branch, in the TID given to the failure screen. The activity's loadingDialog, selected and
 * amount fields are read when the reply arrives, so they must be set before the request is sent.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddMoneyListener implements Response.Listener {
    /**
     * Selects the branch in onResponse. Values 0 to 3 have their own cases, and any other value,
     * negative bytes included, falls to the default branch.
     */
    public final byte type;
    /**
     * The screen that owns the loading dialog, and whose selected and amount values are copied
     * into the next screen's extras.
     */
    public final AddMoneyActivity activity;
    public final String transactionId;

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object response) {
        AddMoneyActivity addMoneyActivity = this.activity;
        JSONObject jSONObject = (JSONObject) response;
        // The transaction id given at construction is forwarded as "TID".
        switch (type) {
            case 0:
                // Dismissed before parsing, so the dialog closes even when "status" is missing and
                // the JSONException path is taken.
                addMoneyActivity.loadingDialog.dismiss();
                try {
                    // Only the exact text "true" counts as success. "false", "1", an empty string
                    // or any other value leads to the failure screen.
                    if (TextUtils.equals(jSONObject.getString("status"), "true")) {
                        Intent intent = new Intent(addMoneyActivity.getApplicationContext(), TransactionSuccessActivity.class);
                        intent.putExtra("selected", addMoneyActivity.selected);
                        intent.putExtra("TID", transactionId);
                        // The amount is sent as a String extra, so the receiving screen must read
                        // it as a string; for example 50 becomes "50".
                        intent.putExtra("TAMOUNT", String.valueOf(addMoneyActivity.amount));
                        addMoneyActivity.startActivity(intent);
                    } else {
                        Intent intent2 = new Intent(addMoneyActivity.getApplicationContext(), TransactionFailActivity.class);
                        intent2.putExtra("selected", addMoneyActivity.selected);
                        intent2.putExtra("TID", transactionId);
                        intent2.putExtra("TAMOUNT", String.valueOf(addMoneyActivity.amount));
                        addMoneyActivity.startActivity(intent2);
                    }
                    // Each case ends in return because the switch has no break statements. Without
                    // it, control would fall into the next case and start a second screen.
                    return;
                } catch (JSONException e) {
                    // A missing "status" lands here: the dialog is already gone but no screen is
                    // started, so the user stays on the add-money screen.
                    e.printStackTrace();
                    return;
                }
            case 1:
                // Logs the whole response before acting on it; otherwise this branch matches case
                // 0.
                Log.d("googlepay resp", jSONObject.toString());
                addMoneyActivity.loadingDialog.dismiss();
                try {
                    if (TextUtils.equals(jSONObject.getString("status"), "true")) {
                        Intent intent3 = new Intent(addMoneyActivity.getApplicationContext(), TransactionSuccessActivity.class);
                        intent3.putExtra("selected", addMoneyActivity.selected);
                        intent3.putExtra("TID", transactionId);
                        intent3.putExtra("TAMOUNT", String.valueOf(addMoneyActivity.amount));
                        addMoneyActivity.startActivity(intent3);
                    } else {
                        Intent intent4 = new Intent(addMoneyActivity.getApplicationContext(), TransactionFailActivity.class);
                        // The extras are added in a different order than in case 0, but the keys
                        // and values are the same, so the failure screen sees identical data.
                        intent4.putExtra("TID", transactionId);
                        intent4.putExtra("selected", addMoneyActivity.selected);
                        intent4.putExtra("TAMOUNT", String.valueOf(addMoneyActivity.amount));
                        addMoneyActivity.startActivity(intent4);
                    }
                    return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    return;
                }
            case 2:
                addMoneyActivity.loadingDialog.dismiss();
                try {
                    if (TextUtils.equals(jSONObject.getString("status"), "true")) {
                        Intent intent5 = new Intent(addMoneyActivity.getApplicationContext(), TransactionSuccessActivity.class);
                        intent5.putExtra("selected", addMoneyActivity.selected);
                        intent5.putExtra("TID", transactionId);
                        intent5.putExtra("TAMOUNT", String.valueOf(addMoneyActivity.amount));
                        addMoneyActivity.startActivity(intent5);
                    } else {
                        Intent intent6 = new Intent(addMoneyActivity.getApplicationContext(), TransactionFailActivity.class);
                        intent6.putExtra("selected", addMoneyActivity.selected);
                        intent6.putExtra("TID", transactionId);
                        intent6.putExtra("TAMOUNT", String.valueOf(addMoneyActivity.amount));
                        addMoneyActivity.startActivity(intent6);
                    }
                    return;
                } catch (JSONException e3) {
                    e3.printStackTrace();
                    return;
                }
            case 3:
                // Same flow as case 0, with the raw response logged first under its own tag.
                Log.d("payu resp", jSONObject.toString());
                addMoneyActivity.loadingDialog.dismiss();
                try {
                    if (TextUtils.equals(jSONObject.getString("status"), "true")) {
                        Intent intent7 = new Intent(addMoneyActivity.getApplicationContext(), TransactionSuccessActivity.class);
                        intent7.putExtra("selected", addMoneyActivity.selected);
                        intent7.putExtra("TID", transactionId);
                        intent7.putExtra("TAMOUNT", String.valueOf(addMoneyActivity.amount));
                        addMoneyActivity.startActivity(intent7);
                    } else {
                        Intent intent8 = new Intent(addMoneyActivity.getApplicationContext(), TransactionFailActivity.class);
                        intent8.putExtra("TID", transactionId);
                        intent8.putExtra("selected", addMoneyActivity.selected);
                        intent8.putExtra("TAMOUNT", String.valueOf(addMoneyActivity.amount));
                        addMoneyActivity.startActivity(intent8);
                    }
                    return;
                } catch (JSONException e4) {
                    e4.printStackTrace();
                    return;
                }
            default:
                // Any type other than 0 to 3 ends here.
                Log.d("cashfree_response", jSONObject.toString());
                addMoneyActivity.loadingDialog.dismiss();
                try {
                    if (TextUtils.equals(jSONObject.getString("status"), "true")) {
                        Intent intent9 = new Intent(addMoneyActivity.getApplicationContext(), TransactionSuccessActivity.class);
                        intent9.putExtra("selected", addMoneyActivity.selected);
                        intent9.putExtra("TID", transactionId);
                        intent9.putExtra("TAMOUNT", String.valueOf(addMoneyActivity.amount));
                        addMoneyActivity.startActivity(intent9);
                        // Returning here keeps the failure intent below from being built after a
                        // success.
                        return;
                    }
                    Intent intent10 = new Intent(addMoneyActivity.getApplicationContext(), TransactionFailActivity.class);
                    intent10.putExtra("selected", addMoneyActivity.selected);
                    try {
                        // Unlike every other failure path, the failure screen here gets an empty
                        // TID instead of the transaction id.
                        intent10.putExtra("TID", "");
                    } catch (Exception e6) {
                        e6.printStackTrace();
                    }
                    intent10.putExtra("TAMOUNT", String.valueOf(addMoneyActivity.amount));
                    addMoneyActivity.startActivity(intent10);
                    return;
                } catch (JSONException e5) {
                    // As in the other cases, a parse failure leaves the user on the current screen
                    // with the dialog closed.
                    e5.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Stores the routing type, the owning activity and the id to forward. None are checked for
     * null here, so a null activity fails only when a response arrives.
     */
    public AddMoneyListener(AddMoneyActivity addMoneyActivity, String transactionId, byte type) {
        this.type = type;
        this.activity = addMoneyActivity;
        this.transactionId = transactionId;
    }
}
