/*
 * Shows the customer support details in the shared info-page layout. It sets the title, then
 * fetches the details from the customer_support endpoint while a loading dialog is up.
 * CustomerSupportListener fills supportText from the answer.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;

/** The support contacts the server gives (CustomerSupportListener). */
public class CustomerSupportActivity extends AppCompatActivity {
    public LoadingDialog loadingDialog;
    public Context localizedContext;
    public TextView supportText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This info layout is shared with other pages, so the title is set here in code.
        setContentView(R.layout.activity_info_page);
        localizedContext = LocaleHelper.setLocale(this);
        ((TextView) findViewById(R.id.infotitle)).setText(localizedContext.getResources().getString(R.string.customer_support));
        supportText = findViewById(R.id.infotext);
        loadingDialog = new LoadingDialog(this);
        // The loading dialog is shown before the request, and the listener dismisses it when the
        // answer arrives.
        loadingDialog.show();
        Volley.newRequestQueue(getApplicationContext()).add(new CustomerSupportRequest(this, localizedContext.getResources().getString(R.string.api)
                + "customer_support", new CustomerSupportListener(this), new androidx.fragment.app.a((byte) 11)));
    }
}
