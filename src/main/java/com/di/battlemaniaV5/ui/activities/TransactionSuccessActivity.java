/*
 * Shows the success screen after a transaction. It reads the transaction id, amount and currency
 * symbol from the extras, writes localized labels, and shows the amount with the symbol. When the
 * symbol is "₹", it rebuilds the amount line with a bold rupee glyph. It then attaches the home
 * button and broadcasts a "reload" action.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.AnalyticsUtil;
import com.di.battlemaniaV5.utils.CustomTypefaceSpan;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

// Shows a success banner for a completed transaction.

public class TransactionSuccessActivity extends AppCompatActivity {


    public static final int DEFAULT_CODE = 0;
    public static int REQUEST_CODE;
    public Resources resources;

    /** Renders transaction details and the "go home" button. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_tansaction_success);
        AnalyticsUtil.initialize(FirebaseAnalytics.getInstance(getApplicationContext()));
        AnalyticsUtil.recordScreenView(this);
        resources = LocaleHelper.setLocale(this).getResources();
        Button home = findViewById(R.id.successthome);
        TextView transactionid = findViewById(R.id.successtid);
        TextView transactionamount = findViewById(R.id.successtamount);
        TextView statusmessage = findViewById(R.id.succesststatus);
        statusmessage.setText(resources.getString(R.string.your_transaction_is_success));
        Intent intent = getIntent();
        String tid = intent.getStringExtra("TID");
        String amount = intent.getStringExtra("TAMOUNT");
        String rupee=intent.getStringExtra("selected");
        transactionid.setText(resources.getString(R.string.transaction_id) + " : #" + tid);
        transactionamount.setText(resources.getString(R.string.transaction_amount_is) + " : " + rupee + amount);
        // Replaces the plain amount text set above only when the symbol is "₹". Any other symbol
        // keeps the simple concatenated form.
        if(TextUtils.equals(rupee,"₹")){
            Typeface extraBold = Typeface.DEFAULT_BOLD;
            SpannableStringBuilder SS = new SpannableStringBuilder(resources.getString(R.string.Rs));
            // Bolds only the first character of the Rs string, from index 0 to 1.
            SS.setSpan (new CustomTypefaceSpan("", extraBold), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            // The result is the label with " : ", then the bold symbol, then the amount.
            transactionamount.setText(TextUtils.concat(ApiHelper.appendResourceString(resources, R.string.transaction_amount_is,new StringBuilder()," : "),SS,amount));

        }
        home.setText(resources.getString(R.string.home));
        home.setOnClickListener(new ActivityClickListener(this,(byte)2));
        Intent battleIntent = new Intent();
        battleIntent.setAction("reload");
        // An implicit broadcast with only the "reload" action, so it reaches receivers registered
        // for that action.
        sendBroadcast(battleIntent);
    }

}
