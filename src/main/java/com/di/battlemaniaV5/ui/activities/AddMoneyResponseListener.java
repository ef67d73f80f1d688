/*
 * Handles the server's JSON reply to an add-money request and sends the user to a success or a
 * failure screen. The mode byte picks the branch: 0 takes the transaction id from the request's
 * "id" field, and any other value handles a Cashfree payment reply and takes "referenceId"
 * instead. Both branches first dismiss the activity's loading dialog, then compare the reply's
 * "status" with the string "true". They pass the activity's selected value, the id and the amount
 * to the screen they open.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class AddMoneyResponseListener implements Response.Listener<JSONObject> {
    /**
     * Set by the caller at construction; 0 selects the add-money branch and every other value
     * selects the Cashfree branch.
     */
    public final byte mode;
    public final AddMoneyActivity activity;
    /**
     * The JSON body that was sent; the transaction id shown on the result screen comes from here,
     * not from the reply.
     */
    public final JSONObject mrequestobject;

    public AddMoneyResponseListener(AddMoneyActivity addMoneyActivity, JSONObject requestobject, byte b) {
        this.mode = b;
        this.activity = addMoneyActivity;
        this.mrequestobject = requestobject;
    }

    @Override
    public final void onResponse(JSONObject jSONObject) {
        switch (this.mode) {
            case 0:
                // addmoney response
                AddMoneyActivity addMoneyActivity = this.activity;
                JSONObject object2 = this.mrequestobject;
                // The dialog is dismissed before parsing, so it closes even when the reply cannot
                // be read.
                addMoneyActivity.loadingDialog.dismiss();
                try {
                    // A missing "status" in the reply or a missing "id" in the request throws
                    // JSONException, which is caught below, so neither result screen opens.
                    if (TextUtils.equals(jSONObject.getString("status"), "true")) {
                        Intent intent = new Intent(addMoneyActivity.getApplicationContext(), TransactionSuccessActivity.class);
                        intent.putExtra("selected", addMoneyActivity.selected);
                        intent.putExtra("TID", object2.getString("id"));
                        intent.putExtra("TAMOUNT", String.valueOf(addMoneyActivity.amount));
                        addMoneyActivity.startActivity(intent);
                        // The break and the returns end this branch on every path, so control
                        // never falls into the default branch.
                        break;
                    } else {
                        Intent intent2 = new Intent(addMoneyActivity.getApplicationContext(), TransactionFailActivity.class);
                        intent2.putExtra("selected", addMoneyActivity.selected);
                        intent2.putExtra("TID", object2.getString("id"));
                        intent2.putExtra("TAMOUNT", String.valueOf(addMoneyActivity.amount));
                        addMoneyActivity.startActivity(intent2);
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                // payment response cashfree
                AddMoneyActivity addMoneyActivity2 = this.activity;
                JSONObject object4 = this.mrequestobject;
                // The raw reply is logged under the cashfree_response tag before it is parsed.
                Log.d("cashfree_response", jSONObject.toString());
                addMoneyActivity2.loadingDialog.dismiss();
                try {
                    if (TextUtils.equals(jSONObject.getString("status"), "true")) {
                        Intent intent3 = new Intent(addMoneyActivity2.getApplicationContext(), TransactionSuccessActivity.class);
                        intent3.putExtra("selected", addMoneyActivity2.selected);
                        intent3.putExtra("TID", object4.getString("referenceId"));
                        intent3.putExtra("TAMOUNT", String.valueOf(addMoneyActivity2.amount));
                        addMoneyActivity2.startActivity(intent3);
                        break;
                    } else {
                        Intent intent4 = new Intent(addMoneyActivity2.getApplicationContext(), TransactionFailActivity.class);
                        intent4.putExtra("selected", addMoneyActivity2.selected);
                        // On this failure path a missing referenceId is caught here, so the
                        // failure screen still opens without a TID extra; on the success path the
                        // same error reaches the outer catch and no screen opens.
                        try {
                            intent4.putExtra("TID", object4.getString("referenceId"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        intent4.putExtra("TAMOUNT", String.valueOf(addMoneyActivity2.amount));
                        addMoneyActivity2.startActivity(intent4);
                        return;
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
