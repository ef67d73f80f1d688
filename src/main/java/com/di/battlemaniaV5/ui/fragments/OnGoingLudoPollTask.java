/*
 * Self-rescheduling Runnable for OnGoingLudoFragment. Mode 0 reposts the long poll and tunes its
 * next delay from the live challenge count and the btnstatus preference. Any other mode reposts
 * the short poll and copies the saved searchdata into the search field when the two differ.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.content.SharedPreferences;
import android.text.TextUtils;

public final class OnGoingLudoPollTask implements Runnable {
    // mode 0 reschedules the challenge refresh, any other mode syncs the search text

    public final byte mode;
    public final SharedPreferences sharedPref;
    public final OnGoingLudoFragment fragment;

    public OnGoingLudoPollTask(OnGoingLudoFragment fragment, SharedPreferences sharedPref, byte mode) {
        this.mode = mode;
        this.sharedPref = sharedPref;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:

                // The task is posted with the old delay. The value computed below is used only on
                // the following cycle.
                fragment.longPollHandler.postDelayed(fragment.longPollTask, fragment.longPollDelay);
                if (TextUtils.equals(sharedPref.getString("btnstatus", ""), "on")) {

                    // For example, 4 live challenges give a 1000 ms delay and 6 give 700. When the
                    // array is empty, or btnstatus is not on, the delay becomes 86400.
                    fragment.longPollDelay = fragment.liveChallengeArray.length() != 0 ? fragment.liveChallengeArray.length() < 5 ? 1000 : 700 : 86400;
                } else {
                    fragment.longPollDelay = 86400;
                }

                break;

            default:

                // The repost comes before the text check, so the short poll keeps running even
                // when nothing changes.
                fragment.shortPollHandler.postDelayed(fragment.shortPollTask, fragment.shortPollDelay);
                if (!TextUtils.equals(fragment.searchText, sharedPref.getString("searchdata", ""))) {
                    // Setting the text fires the field's TextWatchers, which refilters the list if
                    // the search watcher is attached.
                    fragment.searchEditText.setText(sharedPref.getString("searchdata", ""));
                }
        }

    }
}
