/*
 * Queues Volley string requests that post form params or fetch a URL, and passes the results to
 * the API listeners through FormRequestListener. send and fetch wrap their arguments in a
 * FormRequest and enqueue it. enqueue keeps one static RequestQueue bound to the application
 * context and builds a new one when a different application context arrives. These static fields
 * are shared by every RequestSender instance.
 */
package com.dorlera.cashfreesdk.core.network.request;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.dorlera.cashfreesdk.core.network.api.ErrorListener;
import com.dorlera.cashfreesdk.core.network.api.ResponseListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the API requests through one Volley queue per application. Either listener may be null.
 */
public class RequestSender {
    public static RequestQueue queue;
    public static Context queueContext;

    /**
     * POST of the params as a form, with the given headers.
     */
    public void send(Context context, String url, Map<String, String> headers, HashMap<String, String> params, ResponseListener listener, ErrorListener errorListener) {
        enqueue(context, new FormRequest(Request.Method.POST, url, headers, params, listener, errorListener));
    }

    public void fetch(Context context, String url, ResponseListener listener, ErrorListener errorListener) {
        // A GET carries no extra headers and no form fields, so only the URL matters.
        enqueue(context, new FormRequest(Request.Method.GET, url, new HashMap<>(), new HashMap<>(), listener, errorListener));
    }

    /**
     * Synchronized so that two threads enqueuing at once cannot each build a queue. The
     * application context is used so the queue never holds an Activity.
     */
    private static synchronized void enqueue(Context context, Request<String> request) {
        Context app = context.getApplicationContext();
        if (queue == null || queueContext != app) {
            queue = Volley.newRequestQueue(app);
            queueContext = app;
        }
        queue.add(request);
    }

    static final class FormRequest extends StringRequest {
        final Map<String, String> headers;
        final Map<String, String> params;

        FormRequest(int method, String url, Map<String, String> headers, Map<String, String> params, ResponseListener listener, ErrorListener errorListener) {
            super(method, url, new FormRequestListener(listener, errorListener), new FormRequestListener(listener, errorListener));
            this.headers = headers;
            // The copy leaves the caller's map untouched. params must not be null, since the
            // HashMap copy constructor rejects null. For example, {a=1, b=null} sends only a=1.
            this.params = new HashMap<>(params);
            // The APIs put absent fields as null; they are left out of the form.
            this.params.values().removeAll(Collections.singleton(null));
        }

        @Override
        public Map<String, String> getHeaders() {
            return headers;
        }

        @Override
        protected Map<String, String> getParams() {
            return params;
        }
    }
}
