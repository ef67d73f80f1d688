/*
 * Handles Paystack charge outcomes for AddMoneyActivity. On error it closes the loading dialog and
 * opens TransactionFailActivity with the transaction reference and amount. On success it posts the
 * reference and entered amount to the paystack_response endpoint on a new request queue and keeps
 * that request on the activity. beforeValidate only logs the reference.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;
import android.util.Log;

import co.paystack.android.Paystack;
import co.paystack.android.Transaction;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;

import java.util.HashMap;

import org.json.JSONObject;

public final class PaystackCallback implements Paystack.TransactionCallback {
    public final AddMoneyActivity activity;

    public PaystackCallback(AddMoneyActivity addMoneyActivity) {
        this.activity = addMoneyActivity;
    }

    @Override
    public final void onError(Throwable error, Transaction transaction) {
        this.activity.loadingDialog.dismiss();
        Intent intent = new Intent(this.activity.getApplicationContext(), TransactionFailActivity.class);
        intent.putExtra("TID", transaction.getReference());
        // The fail screen gets String.valueOf(amount), whereas success sends amountText to the
        // server.
        intent.putExtra("TAMOUNT", String.valueOf(this.activity.amount));
        this.activity.startActivity(intent);
    }

    @Override
    public final void beforeValidate(Transaction transaction) {
        Log.d("beforevalidate", transaction.getReference());
    }

    @Override
    public final void onSuccess(Transaction transaction) {
        Log.d("transaction", transaction.toString());
        AddMoneyActivity addMoneyActivity = this.activity;
        // Each success replaces the activity's request queue with a new one.
        addMoneyActivity.requestQueue = Volley.newRequestQueue(addMoneyActivity.getApplicationContext());
        StringBuilder urlBuilder = ApiHelper.newUrlBuilder(this.activity.requestQueue);
        String buildUrl = ApiHelper.appendResourceString(addMoneyActivity.localizedContext, R.string.api, urlBuilder, "paystack_response");
        HashMap hashMap = new HashMap();
        hashMap.put("reference", transaction.getReference());
        hashMap.put("amount", this.activity.amountText);
        JSONObject body = new JSONObject(hashMap);
        Log.d("paystack resposne data", body.toString());
        // The response goes to a CallbackDispatcher built with code 3 that holds the transaction;
        // the other listener is androidx.browser.trusted.a with code 11.
        addMoneyActivity.paystackRequest = new PaystackVerifyRequest(this, buildUrl, body, new com.cashfree.pg.image_caching.CallbackDispatcher(this, transaction, (byte) 3), new androidx.browser.trusted.a((byte) 11, this));
        // With caching off, each verification reaches the server.
        this.activity.paystackRequest.setShouldCache(false);
        this.activity.requestQueue.add(this.activity.paystackRequest);
    }
}
