package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.AnalyticsUtil;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

// Displays confirmation after an order is placed successfully.
public class SuccessOrderActivity extends AppCompatActivity {
    public static final int DEFAULT_CODE = 0;
    public Resources resources;

    /** Loads localized strings and wires the "go home" button. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_success_order);
        AnalyticsUtil.initialize(FirebaseAnalytics.getInstance(getApplicationContext()));
        AnalyticsUtil.recordScreenView(this);
        // Text is read from the context LocaleHelper returns so it follows the app's selected
        // locale.
        resources = LocaleHelper.setLocale(this).getResources();
        TextView success = findViewById(R.id.ordersucessfulytitleid);
        success.setText(resources.getString(R.string.order_placed_successfully));
        Button home = findViewById(R.id.ordersuccesshome);
        home.setOnClickListener(new com.cashfree.pg.ui.hidden.checkout.dialog.c((byte) 28, this));
    }

    /** Sends the user back to the home screen. */
    @Override
    public void onBackPressed() {
        // Back always opens HomeActivity instead of the previous screen, and this one closes.
        Intent shopping = new Intent(this.getApplicationContext(), HomeActivity.class);
        startActivity(shopping);
        finish();
    }

}
