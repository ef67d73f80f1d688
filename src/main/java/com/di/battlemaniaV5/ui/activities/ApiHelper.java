/*
 * Static helpers shared by the add-money and other requests and listeners. They build URL and
 * Authorization strings, show localized toasts, log Volley errors and create uncached member POST
 * requests. Some have side effects beyond their return value: buildAuthHeader writes into the
 * given map, and newUrlBuilder empties the whole queue's cache.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.di.battlemaniaV5.models.CurrentUser;

import java.util.Map;

import org.json.JSONObject;

/** Helpers the requests and listeners share: URLs, the Bearer header, toasts and error logs. */
public final class ApiHelper {

    /** Puts the extra header into the map and returns the prefix followed by the member's token. */
    public static String buildAuthHeader(CurrentUser user, StringBuilder prefix, Map headers, String name, String value) {
        // The extra header goes into the caller's map as a side effect, so callers pass the map
        // they will return. With the prefix "Bearer ", the result is "Bearer " followed directly
        // by the token.
        headers.put(name, value);
        // The token is read on every call, so the header follows whichever user is stored at the
        // time.
        prefix.append(user.getToken());
        return prefix.toString();
    }

    /** A fresh builder for a URL; the queue's cache is cleared so the call goes to the server. */
    public static StringBuilder newUrlBuilder(RequestQueue queue) {
        // Clearing affects every request that shares this queue, not only the URL being built.
        queue.getCache().clear();
        return new StringBuilder();
    }

    /** Appends the given string resource and the suffix and returns the whole text; for a URL the resource is the API base and the suffix the endpoint. */
    public static String appendResourceString(Resources resources, int id, StringBuilder builder, String suffix) {
        builder.append(resources.getString(id));
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * The text comes from the given context's resources, so a localized context gives localized
     * text.
     */
    public static String appendResourceString(Context context, int id, StringBuilder builder, String suffix) {
        return appendResourceString(context.getResources(), id, builder, suffix);
    }

    /**
     * resources decides the language of the text and context owns the toast; the two may differ,
     * for example a localized context's resources with the activity as the context.
     */
    public static void showToast(Resources resources, int id, Context context, int duration) {
        Toast.makeText(context, resources.getString(id), duration).show();
    }

    public static void showToast(Context localized, int id, Context context, int duration) {
        showToast(localized.getResources(), id, context, duration);
    }

    /** Logs the error message and, when the server answered, its body. */
    public static void logError(VolleyError error, StringBuilder builder, String tag) {
        NetworkResponse response = error.networkResponse;
        // The builder keeps the caller's prefix, so "error" becomes "error: " plus the message. A
        // null message appears as the text null.
        builder.append(": ").append(error.getMessage());
        // Both the response and its data are checked, so an error with no server reply logs only
        // the message, while a reply adds something like " 500 " and the body.
        if (response != null && response.data != null) {
            builder.append(' ').append(response.statusCode).append(' ').append(new String(response.data));
        }
        VolleyLog.e(tag, builder.toString());
    }

    /** A JSON POST for the calls whose request class the screens lack: the member's Bearer token and the chosen language. */
    public static JsonObjectRequest memberPost(Context context, String url, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener) {
        JsonObjectRequest request = new MemberPostRequest(context, url, body, listener, errorListener);
        // Caching is off, so every send reaches the server; MemberPostRequest supplies the
        // headers.
        request.setShouldCache(false);
        return request;
    }
}
