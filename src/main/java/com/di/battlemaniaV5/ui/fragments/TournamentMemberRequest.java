/*
 * Authenticated request for FragmentSelectedTournamentJoinedeMember. Its bearer, content type and
 * localization headers are built on each call from the caller's user store and the fragment's
 * context.
 */
package com.di.battlemaniaV5.ui.fragments;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.ui.activities.ApiHelper;
import com.di.battlemaniaV5.ui.activities.JsonResponseListener;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

public final class TournamentMemberRequest extends JsonObjectRequest {
    public final UserLocalStore userLocalStore;
    public final FragmentSelectedTournamentJoinedeMember memberFragment;

    public TournamentMemberRequest(final FragmentSelectedTournamentJoinedeMember memberFragment, final String url, final JsonResponseListener listener, final VolleyCallbackHandler volleyCallbackHandler, final UserLocalStore userLocalStore) {
        // Volley's four-argument JsonObjectRequest constructor picks GET when the body is null, so
        // this request is sent as a GET with no payload.
        super(url, null, listener, volleyCallbackHandler);
        this.userLocalStore = userLocalStore;
        this.memberFragment = memberFragment;
    }

    @Override
    public final Map getHeaders() {
        // A fresh map is built on each call, so a changed login or locale shows up on the next
        // request.
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        // the helper also puts the Content-Type header into the map
        hashMap.put("Authorization", ApiHelper.buildAuthHeader(this.userLocalStore.getLoggedInUser(), new StringBuilder("Bearer "), hashMap, "Content-Type", "application/json"));
        hashMap.put("x-localization", LocaleHelper.getPersist(this.memberFragment.context));
        return hashMap;
    }
}
