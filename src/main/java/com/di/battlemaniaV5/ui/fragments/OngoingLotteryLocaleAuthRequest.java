/*
 * GET request for OngoingLotteryFragment whose reply goes to an OngoingLotteryResponseHandler. It
 * sends a bearer Authorization header for the logged-in user and the persisted locale.
 */
package com.di.battlemaniaV5.ui.fragments;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.ui.activities.ApiHelper;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

public final class OngoingLotteryLocaleAuthRequest extends JsonObjectRequest {
    public final OngoingLotteryFragment fragment;

    public OngoingLotteryLocaleAuthRequest(OngoingLotteryFragment f, String url, OngoingLotteryResponseHandler response, VolleyCallbackHandler error) {
        super(Method.GET, url, null, response, error);
        this.fragment = f;
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        // A fresh UserLocalStore is opened on the fragment's current context every time headers
        // are built, so the fragment needs a context at send time.
        UserLocalStore localStore = new UserLocalStore(fragment.getContext());
        params.put("Authorization", ApiHelper.buildAuthHeader(localStore.getLoggedInUser(), new StringBuilder("Bearer "), params,
                "Content-Type", "application/json"));
        // The locale is read through the fragment's context field, not through the getContext call
        // used above.
        params.put("x-localization", LocaleHelper.getPersist(fragment.context));
        return params;
    }
}
