package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class LudoRequest2 extends JsonObjectRequest {
    @Override
    public final Map getHeaders() {
        LudoActivity ludoAc = activity;
        Map headers=new HashMap();
        CurrentUser user = ludoAc.userLocalStore.getLoggedInUser();
        // also puts the Content-Type header into the map
        headers.put("Authorization", ApiHelper.buildBearerAuth(user, new StringBuilder("Bearer "), headers, "Content-Type", "application/json"));
        headers.put("x-localization",LocaleHelper.getPersist(ludoAc.context));
        return headers;
    }
    public final LudoActivity activity;
    public LudoRequest2(LudoActivity c, String url, JSONObject jrequest, ApiResponseCallback uli1, androidx.fragment.app.a et1){
        super(url,jrequest,uli1,et1);
        activity=c;
    }
}
