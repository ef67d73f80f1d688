/*
 * Stores the language code picked in a radio group on the activity that owns the list.
 */
package com.di.battlemaniaV5.ui.activities;

import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The checked radio button of a language list becomes the selected language. The kind picks the
 * screen (0 ChooseLanguageActivity, any other SelectedLanguageActivity), and the cast must match it.
 */
public final class LanguageCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final AppCompatActivity activity;
    public final byte kind;

    public LanguageCheckedChangeListener(AppCompatActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (kind) {
            case 0:
                ChooseLanguageActivity choose = (ChooseLanguageActivity) activity;
                // checkedId is used as an index into languageArray, so each radio button's id must
                // equal its position; the code is the entry's first key, e.g. en from
                // {"en":"English"}.
                choose.selectedLanguage = choose.languageArray.optJSONObject(checkedId).keys().next();
                break;
            default:
                SelectedLanguageActivity selected = (SelectedLanguageActivity) activity;
                // Same lookup for the other screen; an id with no matching entry makes
                // optJSONObject return null, and the call then throws.
                selected.selectedLanguage = selected.languageArray.optJSONObject(checkedId).keys().next();
                break;
        }
    }
}
