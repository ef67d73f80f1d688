package com.di.battlemaniaV5.ui.activities;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

public final class AppUpdateRequest2 extends JsonObjectRequest {
    public final AppUpdateActivity activity;
    @Override
    public final Map getHeaders() {
        Map headers=new HashMap();
        headers.put("x-localization",LocaleHelper.getPersist(activity.context));
        return headers;
    }
    public AppUpdateRequest2(AppUpdateActivity c, String url, androidx.browser.trusted.a cd, androidx.fragment.app.a er){
        super(Request.Method.GET,url,null,cd,er);
        activity=c;
    }
}
