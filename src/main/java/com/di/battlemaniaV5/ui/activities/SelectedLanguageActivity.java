/*
 * Shows the server's languages for the member to choose from on first run. onCreate wires the
 * radio group to LanguageCheckedChangeListener and the Next button to
 * SelectedLanguageClickListener, shows the loading dialog, and requests the language endpoint,
 * with CallbackDispatcher type 2 taking the answer. selectedLanguage starts null, and Next does
 * nothing while it is null.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;

import org.json.JSONArray;

/** First-run language choice: the server's languages as radio buttons (CallbackDispatcher type 2). */
public class SelectedLanguageActivity extends AppCompatActivity {
    public static int classInit;
    /**
     * Starts as an empty array rather than null, so it has a length of 0 before the answer
     * arrives.
     */
    public JSONArray languageArray = new JSONArray();
    public RadioGroup languageGroup;
    public LoadingDialog loadingDialog;
    public Context localizedContext;
    public Resources resources;
    public String selectedLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_language);
        localizedContext = LocaleHelper.setLocale(this);
        // Labels come from the localized context, so this screen uses whatever language is already
        // stored.
        resources = localizedContext.getResources();
        languageGroup = findViewById(R.id.languagegroup);
        languageGroup.setOnCheckedChangeListener(new LanguageCheckedChangeListener(this, (byte) 1));
        Button next = findViewById(R.id.languagenext);
        next.setOnClickListener(new SelectedLanguageClickListener(this));
        loadingDialog = new LoadingDialog(this);
        // The dialog is shown before the request is queued; nothing in this class dismisses it.
        loadingDialog.show();
        Volley.newRequestQueue(getApplicationContext()).add(new SelectedLanguageRequest(this, resources.getString(R.string.api) + "language",
                new CallbackDispatcher((byte) 2, this), new LoggingErrorListener((byte) 2)));
    }
}
