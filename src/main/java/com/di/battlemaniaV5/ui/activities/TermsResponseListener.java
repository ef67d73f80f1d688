/*
 * Renders the terms-and-conditions text from the server into the activity's views, or shows the
 * no-data view when the text is empty.
 */
package com.di.battlemaniaV5.ui.activities;

import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class TermsResponseListener implements Response.Listener {
    public final TermsAndConditionActivity activity;

    public final void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        // Dismissed before parsing, so the loading dialog closes even when the payload is
        // malformed.
        activity.loadingDialog.dismiss();

        try {
            // The outer terms_conditions value is itself a JSON string. It is parsed again, and
            // the inner terms_conditions field holds the HTML.
            String data = response.getString("terms_conditions");
            JSONObject jsonObject = new JSONObject(data);
            String terms = jsonObject.getString("terms_conditions");
            // An empty string shows the no-data view and hides the terms layout. A missing key
            // instead throws, is only printed, and leaves both views as they were.
            if (TextUtils.equals(terms, "")) {
                activity.noDataView.setVisibility(View.VISIBLE);
                activity.termsLayout.setVisibility(View.GONE);
            } else {
                activity.termsText.setText(Html.fromHtml(terms));
                activity.termsText.setClickable(true);
                // Setting the view clickable and giving it LinkMovementMethod makes links in the
                // rendered HTML respond to taps.
                activity.termsText.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public TermsResponseListener(TermsAndConditionActivity activity) {
        this.activity = activity;
    }
}
