/*
 * Reacts to every edit of the lobby search box by updating its clear button and icon and storing
 * the current text.
 */
package com.di.battlemaniaV5.ui.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.di.battlemaniaV5.R;

/** The lobby's search box: keeps the typed text in prefs "ludosearch" (search on) for the tabs' poll tasks. */
public final class LudoSearchWatcher implements TextWatcher {
    public final LudoActivity activity;

    public LudoSearchWatcher(LudoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The clear button shows only while the box holds text.
        activity.clearSearchView.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
        activity.searchIcon.setImageResource(R.drawable.ic_search);
        // apply writes in the background. An emptied box still stores an empty string with the on
        // flag, so a cleared search is saved too.
        activity.searchPreferences.edit().putString("searchdata", s.toString()).putString("btnstatus", "on").apply();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
