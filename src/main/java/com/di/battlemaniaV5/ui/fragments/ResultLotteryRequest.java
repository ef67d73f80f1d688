/*
 * Authenticated GET request for lottery results, sent with no body. Replies go to the given
 * ResultLotteryListener and errors go to the VolleyCallbackHandler. Headers are rebuilt on every
 * call.
 */
package com.di.battlemaniaV5.ui.fragments;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.ui.activities.ApiHelper;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

public final class ResultLotteryRequest extends JsonObjectRequest {
    public final ResultLotteryFragment lotteryFragment;

    public ResultLotteryRequest(final ResultLotteryFragment lotteryFragment, final String url, final ResultLotteryListener listener, final VolleyCallbackHandler volleyCallbackHandler) {
        super(Method.GET, url, null, listener, volleyCallbackHandler);
        this.lotteryFragment = lotteryFragment;
    }

    @Override
    public final Map getHeaders() {
        final HashMap headers = new HashMap();
        // the helper also puts the Content-Type header into the map
        headers.put("Authorization", ApiHelper.buildAuthHeader(new UserLocalStore(this.lotteryFragment.getContext()).getLoggedInUser(), new StringBuilder("Bearer "), headers, "Content-Type", "application/json"));
        // The localization header is whatever LocaleHelper.getPersist returns for the fragment's
        // context.
        headers.put("x-localization", LocaleHelper.getPersist(this.lotteryFragment.context));
        return headers;
    }
}
