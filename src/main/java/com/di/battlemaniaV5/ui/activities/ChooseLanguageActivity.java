/*
 * Builds the language chooser screen. It stores a localized context and the persisted language,
 * then wires the radio group and the back and save buttons to listeners that share this activity's
 * public fields. It then asks the server for the language list behind a loading dialog.
 * languageArray starts as an empty array, so code that reads it before the answer arrives sees no
 * entries.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;

import org.json.JSONArray;

/** Change the language from Me: the server's languages as radio buttons, the current one checked (androidx.browser.trusted.a kind 14). */
public class ChooseLanguageActivity extends AppCompatActivity {
    public Context context;
    public JSONArray languageArray = new JSONArray();
    public RadioGroup languageGroup;
    public LoadingDialog loadingDialog;
    public String selectedLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_language);
        // The returned context, not this activity, is the source of the localized resources used
        // for the API base URL below.
        context = LocaleHelper.setLocale(this);
        // This starts as the persisted language, so saving without a new pick keeps the current
        // one.
        selectedLanguage = LocaleHelper.getPersist(this);
        languageGroup = findViewById(R.id.chooselanguagegroup);
        // The byte argument selects the listener's behaviour, so the back and save buttons share
        // one class and differ only by 0 and 1.
        languageGroup.setOnCheckedChangeListener(new LanguageCheckedChangeListener(this, (byte) 0));
        findViewById(R.id.languageback).setOnClickListener(new LanguageChoiceClickListener(this, (byte) 0));
        findViewById(R.id.chooselanguagesave).setOnClickListener(new LanguageChoiceClickListener(this, (byte) 1));
        loadingDialog = new LoadingDialog(this);
        // The dialog is shown before the request is queued, so it covers the screen until a
        // response or error handler dismisses it.
        loadingDialog.show();
        Volley.newRequestQueue(getApplicationContext()).add(new ChooseLanguageRequest(this, context.getResources().getString(R.string.api) + "language",
                new androidx.browser.trusted.a((byte) 14, this), new androidx.fragment.app.a((byte) 14)));
    }
}
