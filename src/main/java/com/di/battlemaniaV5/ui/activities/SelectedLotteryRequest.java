package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The body is non-null, so this is a POST. Its headers are taken from the register listener's activity rather
 * than a direct activity reference.
 */
public final class SelectedLotteryRequest extends JsonObjectRequest {
    public final LotteryRegisterClickListener owner;

    public SelectedLotteryRequest(LotteryRegisterClickListener registerListener, String url, JSONObject body, CallbackDispatcher listener, LoggingErrorListener errorListener) {
        super(url, body, listener, errorListener);
        this.owner = registerListener;
    }

    @Override
    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        // The user and the locale are both reached through owner.activity when Volley sends the
        // request.
        CurrentUser loggedInUser = this.owner.activity.userLocalStore.getLoggedInUser();
        hashMap.put("Authorization", ApiHelper.buildAuthHeader(loggedInUser, new StringBuilder("Bearer "), hashMap, "Content-Type", "application/json"));
        hashMap.put("x-localization", LocaleHelper.getPersist(this.owner.activity.localizedContext));
        return hashMap;
    }
}
