/*
 * Handles Next on the language screen. Once a language is chosen, it stores the choice through
 * LocaleHelper, sets a flag in the "language" prefs, opens IndroductionActivity and finishes the
 * screen.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.di.battlemaniaV5.utils.LocaleHelper;

/** Next on the first-run language list: keeps the chosen language and opens the intro. */
public final class SelectedLanguageClickListener implements View.OnClickListener {
    public final SelectedLanguageActivity activity;

    public SelectedLanguageClickListener(SelectedLanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no choice made, the click is ignored and no message is shown.
        if (activity.selectedLanguage == null) return;
        LocaleHelper.persist(activity, activity.selectedLanguage);
        // The "chosen" flag lives in its own prefs file; apply writes it in the background, so the
        // code continues without waiting.
        activity.getSharedPreferences("language", Context.MODE_PRIVATE).edit().putBoolean("chosen", true).apply();
        activity.startActivity(new Intent(activity.getApplicationContext(), IndroductionActivity.class));
        // Finishing removes the language screen from the back stack, so Back from the intro does
        // not return to it.
        activity.finish();
    }
}
