/*
 * Logs a Volley failure in a way chosen by a numeric error type. Types 2, 3, 4 and 11 log only the
 * error message. Types 7 and 9 also log the raw response body when one exists. Type 18 goes to
 * ApiHelper.logError with the "VolleyError" tag. Every other value, including the default, breaks
 * out of the switch to the final logError call with the "**VolleyError" tag.
 */
package com.di.battlemaniaV5.ui.activities;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

public final class ErrorResponseHandler implements Response.ErrorListener
{
    /**
     * The caller's byte picks the branch; for example, the values 14 and 21 used by callers fall
     * through to the final logError call.
     */
    public final byte errorType;

    public ErrorResponseHandler(final byte errorType)
    {
        this.errorType = errorType;
    }

    @Override
    public void onErrorResponse(final VolleyError error)
    {
        final CharSequence message;

        switch(errorType)
        {
            case 0:
                break;
            case 1:
                break;
            case 2:
                message = error.getMessage();
                VolleyLog.e("Error: ", message);
                return;
            case 3:
                message = error.getMessage();
                VolleyLog.e("Error: ", message);
                return;
            case 4:
                message = error.getMessage();
                VolleyLog.e("Error: ", message);
                return;
            case 5:
                break;
            case 6:
                break;
            case 7:
                message = error.getMessage();
                VolleyLog.e("Error: ", message);

                final NetworkResponse networkResponse;
                byte[] data;

                networkResponse = error.networkResponse;

                // Errors with no server reply, such as a failed connection, have no
                // networkResponse, so the body is logged only when both the response and its data
                // exist.
                if (networkResponse != null && networkResponse.data != null)
                {
                    data = error.networkResponse.data;

                    // The body bytes are decoded with the platform default charset.
                    final String errorString = new String(data);
                    Log.d("erorostring ", errorString);
                }

                return;
            case 8:
                break;
            case 9:
                message = error.getMessage();
                VolleyLog.e("Error: ", message);

                final NetworkResponse networkResponse1;
                byte[] data1;

                networkResponse1 = error.networkResponse;

                if (networkResponse1 != null && networkResponse1.data != null)
                {
                    data1 = error.networkResponse.data;

                    final String errorString = new String(data1);
                    Log.d("erorostring ", errorString);
                }

                return;
            case 10:
                break;
            case 11:
                message = error.getMessage();
                VolleyLog.e("Error: ", message);
                return;
            case 12:
                break;
            case 13:
                break;
            case 14:
                break;
            case 15:
                break;
            case 16:
                break;
            case 17:
                break;
            case 18:
                // Type 18 returns after logging, so it skips the final call with the other tag.
                ApiHelper.logError(error, new StringBuilder("error"), "VolleyError");
                return;
            case 19:
                break;
            case 20:
                break;
            case 21:
                break;
            case 22:
                break;
            case 23:
                break;
            case 24:
                break;
            case 25:
                break;
            case 26:
                break;
            case 27:
                break;
            case 28:
                break;
            default:
                break;
        }

        // Reached by every case that breaks instead of returning.
        ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
    }
}
