/*
 * Reports a failed payment. onCreate fills the status, transaction id and amount lines from
 * localized strings and from the TID, TAMOUNT and selected extras, and the wallet button uses
 * ActivityClickListener kind 1.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LocaleHelper;

/** Shows a failed or unpaid transaction; the button goes back to the wallet. */
public class TransactionFailActivity extends AppCompatActivity {
    public static int REQUEST_CODE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_fail);
        Resources resources = LocaleHelper.setLocale(this).getResources();
        Intent intent = getIntent();
        // selected is a symbol placed before the amount and becomes an empty string when absent.
        // For example, "Rs" with "50" shows Rs50, and no symbol shows 50.
        String symbol = intent.getStringExtra("selected");
        ((TextView) findViewById(R.id.failtstatus)).setText(resources.getString(R.string.your_transaction_is_failed));
        ((TextView) findViewById(R.id.failtid)).setText(resources.getString(R.string.transaction_id) + " : #" + intent.getStringExtra("TID"));
        ((TextView) findViewById(R.id.failtamount)).setText(resources.getString(R.string.transaction_amount_is) + " : "
                + (symbol == null ? "" : symbol) + intent.getStringExtra("TAMOUNT"));
        Button wallet = findViewById(R.id.failtwallet);
        wallet.setText(resources.getString(R.string.my_wallet));
        wallet.setOnClickListener(new ActivityClickListener(this, (byte) 1));
    }
}
