/*
 * A GET with no body whose only header is the language saved by LocaleHelper. That header is read
 * from the activity's context each time Volley builds headers.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

public final class AppUpdateInstallRequest extends JsonObjectRequest {
    public final AppUpdateActivity activity;
    @Override
    public final Map getHeaders() {
        // There is no Authorization header here, unlike the add-money requests.
        Map headers=new HashMap();
        headers.put("x-localization",LocaleHelper.getPersist(activity.context));
        return headers;
    }
    public AppUpdateInstallRequest(AppUpdateActivity activity, String url, androidx.browser.trusted.a listener, androidx.fragment.app.a errorListener){
        super(Request.Method.GET,url,null,listener,errorListener);
        this.activity=activity;
    }
}
