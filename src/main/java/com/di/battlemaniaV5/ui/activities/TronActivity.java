/*
 * Reuses the BEP20 deposit screen for the tron network and then posts the order.
 */
package com.di.battlemaniaV5.ui.activities;

import android.os.Bundle;

/** Crypto deposit on Tron: asks the server for a deposit address first, then works as the BEP20 screen. */
public class TronActivity extends bep20Activity {
    public static int REQUEST_CODE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is copied before super.onCreate, so the parent finds the amount under its own
        // bep20amount key while it runs.
        getIntent().putExtra("bep20amount", getIntent().getStringExtra("amount"));
        super.onCreate(savedInstanceState);
        network = "tron";
        findViewById(com.di.battlemaniaV5.R.id.backfromcrypto).setOnClickListener(new ActivityClickListener(this, (byte) 3));
        // The amount is posted to tron_order, and the reply goes to Bep20ResponseListener kind 1.
        post("tron_order", "amount", amount, new Bep20ResponseListener(this, (byte) 1));
    }
}
