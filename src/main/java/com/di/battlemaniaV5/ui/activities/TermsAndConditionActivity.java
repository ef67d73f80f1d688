/*
 * Shows the terms and conditions. onCreate sets the title on the shared info page and keeps the
 * content, text and empty views in fields for TermsResponseListener to fill or toggle. It then
 * shows the loading dialog and queues a GET for terms_conditions with no body, with errors going
 * to androidx.fragment.app.a kind 15.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;

/** The server's terms as HTML, or noDataView when they are empty (TermsResponseListener). */
public class TermsAndConditionActivity extends AppCompatActivity {
    public LoadingDialog loadingDialog;
    public View noDataView;
    public View termsLayout;
    public TextView termsText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_page);
        // The resources follow the saved language, and the API base URL is read from them as well.
        Resources resources = LocaleHelper.setLocale(this).getResources();
        ((TextView) findViewById(R.id.infotitle)).setText(resources.getString(R.string.terms_and_conditions));
        termsLayout = findViewById(R.id.infocontent);
        termsText = findViewById(R.id.infotext);
        noDataView = findViewById(R.id.infoempty);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        Volley.newRequestQueue(getApplicationContext()).add(new EnglishLocalizedRequest(Request.Method.GET, resources.getString(R.string.api) + "terms_conditions", null,
                new TermsResponseListener(this), new androidx.fragment.app.a((byte) 15)));
    }
}
