/*
 * Handles the language chooser's buttons: mode 0 goes back, and any other mode saves the selected
 * language and opens HomeActivity.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;
import android.view.View;

import com.di.battlemaniaV5.utils.LocaleHelper;

public final class LanguageChoiceClickListener implements View.OnClickListener {

    /**
     * 0 means back, and any other value means confirm the choice.
     */
    public final byte mode;
    public final ChooseLanguageActivity activity;

    public LanguageChoiceClickListener(ChooseLanguageActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (this.mode) {
            case 0:
                activity.onBackPressed();
                break;

            default:
                // Saved first, so the choice is already stored when HomeActivity starts.
                LocaleHelper.persist(activity, activity.selectedLanguage);
                Intent intent = new Intent(activity.getApplicationContext(), HomeActivity.class);
                activity.startActivity(intent);
                break;
        }
    }
}
