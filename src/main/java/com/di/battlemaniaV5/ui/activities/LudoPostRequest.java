/*
 * A JSON request for LudoActivity whose headers carry the logged-in member's Authorization value
 * and the persisted language. getHeaders builds them anew on each call from the activity's current
 * userLocalStore and context.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class LudoPostRequest extends JsonObjectRequest {
    @Override
    public final Map getHeaders() {
        Map headers=new HashMap();
        // Reads whatever UserLocalStore the activity holds at this moment, so that field must be
        // set before Volley asks for headers.
        CurrentUser user = activity.userLocalStore.getLoggedInUser();
        // also puts the Content-Type header into the map
        headers.put("Authorization", ApiHelper.buildAuthHeader(user, new StringBuilder("Bearer "), headers, "Content-Type", "application/json"));
        headers.put("x-localization",LocaleHelper.getPersist(activity.context));
        return headers;
    }
    public final LudoActivity activity;
    public LudoPostRequest(LudoActivity activity, String url, JSONObject body, ApiResponseCallback listener, androidx.fragment.app.a errorListener){
        // Volley's four-argument JsonObjectRequest constructor picks POST when body is non-null
        // and GET when it is null.
        super(url,body,listener,errorListener);
        this.activity=activity;
    }
}
