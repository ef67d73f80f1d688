/*
 * Fills EarnFragment from the earn response. web_config arrives as a JSON string nested in the
 * response, so it is parsed a second time before its texts are read.
 */
package com.di.battlemaniaV5.ui.fragments;

import com.android.volley.Response;
import com.di.battlemaniaV5.R;

import org.json.JSONException;
import org.json.JSONObject;

/** The Earn page's data: share and refer texts from web_config, and the member's referral count. */
public class EarnResponseListener implements Response.Listener<JSONObject> {
    public final EarnFragment fragment;

    public EarnResponseListener(EarnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONObject response) {
        // Dismissed first, so the loading dialog goes away even if parsing below fails.
        fragment.loadingDialog.dismiss();
        try {
            // Any missing key throws JSONException, which is only logged; the fields set before it
            // keep their new values and the rest keep their old ones.
            JSONObject webConfig = new JSONObject(response.getString("web_config"));
            fragment.shareText = webConfig.getString("share_description");
            fragment.descriptionText.setText(webConfig.getString("referandearn_description"));
            fragment.referralsText.setText(fragment.resources.getString(R.string.referrals) + " : " + response.getString("tot_referrals"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
