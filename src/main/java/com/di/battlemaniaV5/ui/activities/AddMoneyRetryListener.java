/*
 * One listener class handles Volley errors for every AddMoneyActivity request, and successes for
 * two of them, chosen by a type byte. On an error it logs. Only for a TimeoutError does it re-add,
 * with caching off, the request object held in the matching activity field; other errors are only
 * logged. On success, type 5 reads a newly created order and starts payment, and every other type
 * reads the minimum amount and the list of payment methods. The activity fields are read at the
 * moment the callback runs, so they must already hold the requests.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.di.battlemaniaV5.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddMoneyRetryListener implements Response.ErrorListener, Response.Listener {
    /**
     * Error types map to requests as follows: 0 to orderRequest, 1 to checksumRequest, 2 to
     * tokenRequest, 3 to verifyRequest, 4 to statusRequest, 6 and 9 to addMoneyRequest, 7 to
     * transactionRequest, and any other value to paymentRequest. On success, 5 is the order reply
     * and any other value is the methods list.
     */
    public final byte type;
    public final AddMoneyActivity activity;

    public AddMoneyRetryListener(AddMoneyActivity addMoneyActivity, byte type) {
        this.type = type;
        this.activity = addMoneyActivity;
    }

    // On a timeout the matching request is queued again without caching
    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError error) {
        AddMoneyActivity addMoneyActivity = this.activity;
        switch (type) {
            case 0:
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                if (error instanceof TimeoutError) {
                    // Turning caching off before re-adding makes the retry go to the network
                    // instead of being answered from Volley's cache. The re-added request keeps
                    // this same listener, and no retry count is kept here.
                    addMoneyActivity.orderRequest.setShouldCache(false);
                    addMoneyActivity.requestQueue.add(addMoneyActivity.orderRequest);
                    return;
                }
                return;
            case 1:
                // Types 1 and 7 log the raw body by hand instead of through logError, so their log
                // line has no status code or error message. new String decodes the bytes with the
                // platform default charset.
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.e("**VolleyError", "error".concat(new String(networkResponse.data)));
                }
                if (error instanceof TimeoutError) {
                    addMoneyActivity.checksumRequest.setShouldCache(false);
                    addMoneyActivity.requestQueue.add(addMoneyActivity.checksumRequest);
                    return;
                }
                return;
            case 2:
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                if (error instanceof TimeoutError) {
                    addMoneyActivity.tokenRequest.setShouldCache(false);
                    addMoneyActivity.requestQueue.add(addMoneyActivity.tokenRequest);
                    return;
                }
                return;
            case 3:
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                if (error instanceof TimeoutError) {
                    addMoneyActivity.verifyRequest.setShouldCache(false);
                    addMoneyActivity.requestQueue.add(addMoneyActivity.verifyRequest);
                    return;
                }
                return;
            case 4:
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                if (error instanceof TimeoutError) {
                    addMoneyActivity.statusRequest.setShouldCache(false);
                    addMoneyActivity.requestQueue.add(addMoneyActivity.statusRequest);
                    return;
                }
                return;
            // Re-sends whatever request addMoneyRequest holds when the timeout arrives. If that
            // field was reassigned meanwhile, the re-sent request is not the one that failed.
            case 6:
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                if (error instanceof TimeoutError) {
                    addMoneyActivity.addMoneyRequest.setShouldCache(false);
                    addMoneyActivity.requestQueue.add(addMoneyActivity.addMoneyRequest);
                    return;
                }
                return;
            case 7:
                NetworkResponse networkResponse2 = error.networkResponse;
                if (networkResponse2 != null) {
                    Log.e("**VolleyError", "error".concat(new String(networkResponse2.data)));
                }
                if (error instanceof TimeoutError) {
                    addMoneyActivity.transactionRequest.setShouldCache(false);
                    addMoneyActivity.requestQueue.add(addMoneyActivity.transactionRequest);
                    return;
                }
                return;
            case 9:
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                if (error instanceof TimeoutError) {
                    addMoneyActivity.addMoneyRequest.setShouldCache(false);
                    addMoneyActivity.requestQueue.add(addMoneyActivity.addMoneyRequest);
                    return;
                }
                return;
            // Every type not listed, 5 and 8 included, retries paymentRequest.
            default:
                ApiHelper.logError(error, new StringBuilder("error"), "**VolleyError");
                if (error instanceof TimeoutError) {
                    addMoneyActivity.paymentRequest.setShouldCache(false);
                    addMoneyActivity.requestQueue.add(addMoneyActivity.paymentRequest);
                    return;
                }
                return;
        }
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object jsonresponse) {
        AddMoneyActivity addMoneyActivity = this.activity;
        // The cast requires the request to deliver a JSONObject; any other type throws
        // ClassCastException.
        JSONObject jsonObject = (JSONObject) jsonresponse;
        switch (type) {
            case 5:
                Log.d("payu addmoney", jsonObject.toString());
                // The dialog is dismissed before parsing, so it closes even when the JSON below is
                // malformed.
                addMoneyActivity.progressDialog.dismiss();
                try {
                    // status is compared as the text "false". A missing key throws JSONException,
                    // which the catch only prints, leaving the activity unchanged.
                    if (TextUtils.equals(jsonObject.getString("status"), "false")) {
                        Toast.makeText(addMoneyActivity, jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    } else {
                        // orderId is set before startPayment so that gateway listeners reading
                        // activity.orderId, such as the PayU and Razorpay ones, see this order.
                        addMoneyActivity.orderId = jsonObject.getString("order_id");
                        String transactionId = jsonObject.getString("transaction_id");
                        addMoneyActivity.startPayment(transactionId);
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                Log.d("payme", jsonObject.toString());
                addMoneyActivity.progressDialog.dismiss();
                try {
                    // A missing min_addmoney or payment key drops into the catch. If only payment
                    // is missing, minAddMoney is already set while paymentMethods is not.
                    addMoneyActivity.minAddMoney = jsonObject.getString("min_addmoney");
                    JSONArray jsonArray = jsonObject.getJSONArray("payment");
                    // getString on an array returns its JSON text, so an empty list compares equal
                    // to "[]". For example, "payment": [] gives the toast and opens
                    // MyWalletActivity.
                    if (!TextUtils.equals(jsonObject.getString("payment"), "[]")) {
                        addMoneyActivity.paymentMethods = jsonArray;
                        addMoneyActivity.JSON_PARSE_DATA_AFTER_WEBCALL(jsonArray);
                    } else {
                        Toast.makeText(addMoneyActivity, addMoneyActivity.getString(R.string.payment_method_not_available), Toast.LENGTH_SHORT).show();
                        // The add-money screen is not finished; MyWalletActivity is started on top
                        // of it.
                        addMoneyActivity.startActivity(new Intent(addMoneyActivity.getApplicationContext(), MyWalletActivity.class));
                    }
                    return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
