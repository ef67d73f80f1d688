package com.di.battlemaniaV5.ui.activities;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONException;
import org.json.JSONObject;

public final class VolleyCallbackHandler implements Response.ErrorListener, Response.Listener {
    public final byte variant;

    // Selects which screen's error logging this instance performs
    public VolleyCallbackHandler(byte variant) {
        this.variant = variant;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (variant) {
            case 0: {
                Log.e("error", error.toString());
                break;
            }
            case 1: {
                RequestHelpers.logError(error, new StringBuilder("error"), "VolleyError");
                break;
            }
            case 2: {
                RequestHelpers.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 3: {
                RequestHelpers.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 4: {
                RequestHelpers.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 5: {
                RequestHelpers.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 6: {
                RequestHelpers.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 7: {
                RequestHelpers.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 8: {
                RequestHelpers.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 9: {
                RequestHelpers.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 10: {
                RequestHelpers.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 11: {
                RequestHelpers.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 12: {
                Log.e((new StringBuilder("error ")).append(String.valueOf(error.getNetworkTimeMs())).toString(), String.valueOf(error));
                break;
            }
            case 13: {
                RequestHelpers.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 14: {
                RequestHelpers.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 16: {
                RequestHelpers.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 17: {
                RequestHelpers.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 18: {
                RequestHelpers.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 19: {
                RequestHelpers.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 20: {
                RequestHelpers.logError(error, new StringBuilder("error"), "VolleyError");
                break;
            }
            case 21: {
                RequestHelpers.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 22: {
                RequestHelpers.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 23: {
                RequestHelpers.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 24: {
                RequestHelpers.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 25: {
                RequestHelpers.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            case 26: {
                RequestHelpers.logError(error, new StringBuilder("error"), "VolleyError");
                break;
            }
            case 27: {
                RequestHelpers.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
            default: {
                RequestHelpers.logError(error, new StringBuilder("error"), "**VolleyError");
                break;
            }
        }
    }

    @Override
    public void onResponse(Object response) {
        JSONObject jObj = (JSONObject) response;
        try {
            String status = jObj.getString("status");
            status.matches("true");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void throwWithValue(String errorMsg, float errorCode) {
        throw new IllegalArgumentException((new StringBuilder(errorMsg)).append(errorCode).toString());
    }
}
