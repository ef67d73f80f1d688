/*
 * Click handler for the Ludo screen's clear-search button that resets the search field, its icon
 * and the saved search state, then hides the keyboard.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.di.battlemaniaV5.R;

public final class SearchClearClickListener implements View.OnClickListener {
    public final SharedPreferences.Editor editor;
    public final LudoActivity activity;

    public SearchClearClickListener(LudoActivity ludoActivity, SharedPreferences.Editor prefsEditor) {
        this.editor = prefsEditor;
        this.activity = ludoActivity;
    }

    @Override
    public void onClick(View v) {
        activity.clearSearchView.setVisibility(View.GONE);
        activity.searchInput.setText("");
        activity.searchIcon.setImageResource(R.drawable.ic_baseline_search_24);
        // Stores a fixed string under searchdata and "off" under btnstatus; apply() updates the
        // in-memory preferences at once and writes to disk in the background.
        editor.putString("searchdata", "***********");
        editor.putString("btnstatus", "off");
        editor.apply();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.searchInput.getWindowToken(), 0);
    }
}
