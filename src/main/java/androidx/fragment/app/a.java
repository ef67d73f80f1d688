/*
 * Acts as both the success and the error listener, so one instance can fill both Volley slots.
 * Answers go to Log.d tagged with the kind, and errors go to ApiHelper.logError.
 */
package androidx.fragment.app;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.di.battlemaniaV5.ui.activities.ApiHelper;

/** The app's shared Volley listener for calls whose answer only needs logging; kind names the call in the log. */
public final class a implements Response.Listener, Response.ErrorListener {
    public final byte kind;

    public a(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(Object response) {
        android.util.Log.d("response " + kind, String.valueOf(response));
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A fresh StringBuilder is made for each error, so no text carries over between calls.
        ApiHelper.logError(error, new StringBuilder("error " + kind), "**VolleyError");
    }
}
