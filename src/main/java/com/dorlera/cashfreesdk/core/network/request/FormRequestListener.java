/*
 * Adapts Volley's success and error callbacks to the API's ResponseListener and ErrorListener.
 * Either target may be null, and the matching callback then does nothing.
 */
package com.dorlera.cashfreesdk.core.network.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorlera.cashfreesdk.core.network.api.ErrorListener;
import com.dorlera.cashfreesdk.core.network.api.ResponseListener;

/**
 * Passes a form request's reply, or its error body (else message), to the API listeners.
 */
public final class FormRequestListener implements Response.Listener<String>, Response.ErrorListener {
    public final ResponseListener listener;
    public final ErrorListener errorListener;

    public FormRequestListener(ResponseListener listener, ErrorListener errorListener) {
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    public final void onResponse(String response) {
        if (listener != null) listener.onResponse(response);
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        NetworkResponse resp = error.networkResponse;
        if (errorListener != null)
            errorListener.onResponse(resp != null ? new String(resp.data) : String.valueOf(error.getMessage()));
    }
}
