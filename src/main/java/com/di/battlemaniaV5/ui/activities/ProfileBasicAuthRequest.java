package com.di.battlemaniaV5.ui.activities;

import android.util.Base64;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Profile request using Basic auth built from the stored username and password instead of a bearer
 * token.
 */
public final class ProfileBasicAuthRequest extends JsonObjectRequest
{
    public final MyProfileActivity activity;

    public ProfileBasicAuthRequest(MyProfileActivity activity, String url,
                                 ProfileResponseListener listener, ErrorResponseHandler errorListener)
    {
        super(Method.GET, url, null, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public Map getHeaders()
    {
        final Map headers = new HashMap<>();
        final String auth;
        final MyProfileActivity activity = this.activity;
        final CurrentUser currentUser = activity.userLocalStore.getLoggedInUser();
        final String username = currentUser.getUsername();
        final String password = currentUser.getPassword();
        final String userPass = username + ':' + password;
        // getBytes uses the default charset.
        final byte[] userPassBytes = userPass.getBytes();
        // Flag 2 is Base64.NO_WRAP, keeping the header on one line; "ann:pw" encodes as
        // "YW5uOnB3".
        final String encodeToString = Base64.encodeToString(userPassBytes, 2);
        final String basic = "Basic ";
        final StringBuilder basicAuth = new StringBuilder(basic);
        auth = basicAuth.append(encodeToString).toString();
        headers.put("Content-Type", "application/json");
        headers.put("Authorization", auth);
        headers.put("x-localization", LocaleHelper.getPersist(activity.context));
        return headers;
    }
}
