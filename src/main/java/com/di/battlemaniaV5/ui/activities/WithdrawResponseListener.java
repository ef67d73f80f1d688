/*
 * Takes both WithdrawMoneyActivity replies, choosing what to do by the type given at construction.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;
import com.android.volley.Response;
import org.json.JSONException;
import org.json.JSONObject;

/** Type 0: the withdraw methods, minimum and win balance. Type 1: the withdraw answer; done, it opens the wallet. */
public final class WithdrawResponseListener implements Response.Listener<JSONObject> {
    public final WithdrawMoneyActivity activity;
    public final byte type;

    public WithdrawResponseListener(WithdrawMoneyActivity activity, byte type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Dismissed first, so the dialog closes even if parsing fails below.
        activity.loadingDialog.dismiss();
        try {
            switch (type) {
                case 0:
                    activity.showMethods(response);
                    return;
                default:
                    // The message is shown whatever the status.
                    Toast.makeText(activity, response.getString("message"), Toast.LENGTH_SHORT).show();
                    // The status is compared as the string "true"; anything else leaves the form
                    // open for another try.
                    if (TextUtils.equals(response.getString("status"), "true")) {
                        Intent intent = new Intent(activity.getApplicationContext(), MyWalletActivity.class);
                        intent.putExtra("N", "2");
                        activity.startActivity(intent);
                        // Finishing the form keeps Back from returning to it after a completed
                        // withdraw.
                        activity.finish();
                    }
            }
        } catch (JSONException e) {
            // A missing key is only logged, so the screen stays as far as it got.
            e.printStackTrace();
        }
    }
}
