package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AddMoneyHeadersRequest2 extends JsonObjectRequest {
    private final AddMoneyHolder host;
    public AddMoneyHeadersRequest2(AddMoneyHolder a,String url,JSONObject o,AddMoneyResponseHandler listener,AddMoneyResponseHandler handler)
    {
        // Volley sends POST when o is non-null and GET when it is null.
        super(url,o,listener,handler);
        host=a;
    }
    @Override
    public final Map<String,String> getHeaders(){
        Map<String, String> headers = new HashMap<>();
        // The token comes through the holder's activity and is read at send time. A logged-in user
        // must exist by then.
        headers.put("Authorization","Bearer "+host.activity.userLocalStore.getLoggedInUser().getToken());
        headers.put("Content-Type", "application/json");
        headers.put("x-localization", LocaleHelper.getPersist(host.activity.context));
        return headers;
    }
}
