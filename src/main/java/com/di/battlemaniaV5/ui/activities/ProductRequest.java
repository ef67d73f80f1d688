/*
 * GET request for the product screen that sends a bearer Authorization header and the persisted
 * locale. Both headers are rebuilt each time Volley asks for them, and the logged-in user is read
 * through a new UserLocalStore created on the ProductActivity.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

import java.util.HashMap;
import java.util.Map;

public final class ProductRequest extends JsonObjectRequest {
    public final ProductActivity productActivity;

    public ProductRequest(ProductActivity productActivity, String url, androidx.browser.trusted.a listener, LoggingErrorListener errorListener) {
        super(url, null, listener, errorListener);
        this.productActivity = productActivity;
    }

    @Override
    public final Map getHeaders() {
        HashMap headersToSend = new HashMap();
        // ApiHelper.buildAuthHeader receives the user, a builder already holding "Bearer ", this
        // same map and the Content-Type pair; only its return value is stored under Authorization
        // here.
        headersToSend.put("Authorization", ApiHelper.buildAuthHeader(new UserLocalStore(productActivity).getLoggedInUser(), new StringBuilder("Bearer "), headersToSend, "Content-Type", "application/json"));
        headersToSend.put("x-localization", LocaleHelper.getPersist(productActivity.context));
        return headersToSend;
    }
}
