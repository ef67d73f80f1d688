/*
 * Parses the customer_support answer and writes its phone, e-mail and address to the support
 * screen, one per line.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** Shows the support phone, e-mail and address. */
public class CustomerSupportListener implements Response.Listener<JSONObject> {
    public final CustomerSupportActivity activity;

    public CustomerSupportListener(CustomerSupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // The dialog is dismissed before parsing, so a malformed answer still clears it.
        activity.loadingDialog.dismiss();
        try {
            // The value under "customer_support" is itself a JSON string and is parsed a second
            // time here.
            JSONObject support = new JSONObject(response.getString("customer_support"));
            // If any of the three keys is missing, getString throws, the text stays unchanged and
            // only a stack trace is printed.
            activity.supportText.setText(support.getString("phone") + "\n" + support.getString("email") + "\n" + support.getString("address"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
