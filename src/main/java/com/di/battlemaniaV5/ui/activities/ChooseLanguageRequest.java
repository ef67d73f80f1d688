/*
 * Volley GET request with no body whose only header is the persisted locale, sent as
 * x-localization and read from the owning ChooseLanguageActivity's context each time Volley asks
 * for headers.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.HashMap;
import java.util.Map;

public final class ChooseLanguageRequest extends JsonObjectRequest {
    public final ChooseLanguageActivity chooseLanguageActivity;

    public ChooseLanguageRequest(ChooseLanguageActivity chooseLanguageActivity, String url, androidx.browser.trusted.a listener, androidx.fragment.app.a errorListener) {
        super(Request.Method.GET, url, null, listener, errorListener);
        this.chooseLanguageActivity = chooseLanguageActivity;
    }

    @Override
    public final Map getHeaders() {
        HashMap headersToSend = new HashMap();
        // The map returned here holds every header this request adds, so no Authorization header
        // is sent.
        headersToSend.put("x-localization", LocaleHelper.getPersist(this.chooseLanguageActivity.context));
        return headersToSend;
    }
}
