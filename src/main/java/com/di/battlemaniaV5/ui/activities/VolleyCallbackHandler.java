/*
 * Serves as both the error and the success listener for Volley requests. On errors, most variants
 * pass the error to ApiHelper.logError with a fresh "error" builder and a "**VolleyError" label.
 * Variants 1, 20 and 26 pass the label without asterisks, and variants 0 and 12 write straight to
 * Log.e. The success path only reads the status field, and a static helper builds and throws an
 * IllegalArgumentException.
 */
package com.di.battlemaniaV5.ui.activities;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public final class VolleyCallbackHandler implements Response.ErrorListener, Response.Listener {
    /**
     * Compared as a signed byte. Values with no case, such as 15, 28 and above, or negatives, go
     * to default.
     */
    public final byte variant;

    // Selects which screen's error logging this instance performs
    public VolleyCallbackHandler(byte variant) {
        this.variant = variant;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Each call builds a new StringBuilder, so no text carries over from one error to the
        // next.
        switch (variant) {
            case 0: {
                // Logs only the error's toString under the tag "error", without going through
                // ApiHelper.
                Log.e("error", error.toString());
                break;
            }
            case 1: {
                // Like 20 and 26, uses the label without the leading asterisks.
                ApiHelper.logError(error, new StringBuilder("error"), "VolleyError");
                break;
            }
            case 2: {
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 3: {
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 4: {
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 5: {
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 6: {
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 7: {
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 8: {
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 9: {
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 10: {
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 11: {
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 12: {
                // The tag includes the network time and the message is the error text, e.g. 350 ms
                // gives the tag "error 350".
                Log.e((new StringBuilder("error ")).append(String.valueOf(error.getNetworkTimeMs())).toString(), String.valueOf(error));
                break;
            }
            case 13: {
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 14: {
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            // Variant 15 has no case and reaches default, which makes the same call as this
            // branch.
            case 16: {
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 17: {
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 18: {
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 19: {
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 20: {
                // One of the three variants, with 1 and 26, whose label has no asterisks.
                ApiHelper.logError(error, new StringBuilder("error"), "VolleyError");
                break;
            }
            case 21: {
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 22: {
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 23: {
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 24: {
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 25: {
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 26: {
                ApiHelper.logError(error, new StringBuilder("error"), "VolleyError");
                break;
            }
            case 27: {
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            // Covers every unlisted variant with the same call as most numbered cases.
            default: {
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
        }
    }

    @Override
    public void onResponse(Object response) {
        // The cast assumes a JSONObject response. A missing status key raises JSONException, which
        // is caught and only printed.
        JSONObject jObj = (JSONObject) response;
        try {
            String status = jObj.getString("status");
            status.matches("true");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always throws. The message is errorMsg followed by the float's decimal text, e.g. ("code ",
     * 2f) gives "code 2.0".
     */
    public static void throwWithValue(String errorMsg, float errorCode) {
        throw new IllegalArgumentException((new StringBuilder(errorMsg)).append(errorCode).toString());
    }
}
