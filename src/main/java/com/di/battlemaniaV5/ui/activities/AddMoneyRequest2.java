package com.di.battlemaniaV5.ui.activities;

import android.util.Base64;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AddMoneyRequest2 extends JsonObjectRequest {
    public final AddMoneyActivity activity;
    @Override
    public final Map getHeaders() {
        Map h=new HashMap();
        CurrentUser user = activity.userLocalStore.getLoggedInUser();
        String auth = "Basic " + Base64.encodeToString((user.getUsername() + ":" + user.getPassword()).getBytes(), Base64.NO_WRAP);
        h.put("Content-Type", "application/json");
        h.put("Authorization",auth);
        return h;
    }
    public AddMoneyRequest2(AddMoneyActivity c,String url, JSONObject jrequest, AddMoneyListener uli1, AddMoneyListener2 et1){
        super(url,jrequest,uli1,et1);
        activity=c;
    }
}
