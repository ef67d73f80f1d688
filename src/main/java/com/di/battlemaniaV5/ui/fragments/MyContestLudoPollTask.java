/*
 * Runnable for MyContestLudoFragment that reschedules itself through the fragment's handlers. Mode
 * 0 drives the long poll and adapts its delay to how many live challenges exist. Every other mode
 * drives the short poll and pulls the saved search text into the search field.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.content.SharedPreferences;
import android.text.TextUtils;

public final class MyContestLudoPollTask implements Runnable {
    // mode 0 reschedules the challenge refresh, any other mode syncs the search text

    public final byte mode;
    public final SharedPreferences sharedPref;
    public final MyContestLudoFragment fragment;

    public MyContestLudoPollTask(MyContestLudoFragment fragment, SharedPreferences sharedPref, byte mode) {
        this.mode = mode;
        this.sharedPref = sharedPref;
        this.fragment = fragment;
    }

    @Override
    public final void run() {

        switch (mode) {
            case 0:

                // The repost happens before the delay is recomputed, so a new delay only applies
                // to the repost made on the next run.
                fragment.longPollHandler.postDelayed(fragment.longPollTask, fragment.longPollDelay);
                if (TextUtils.equals(sharedPref.getString("btnstatus", ""), "on")) {

                    // With btnstatus on, 3 challenges give 1000 ms, 5 or more give 700, and an
                    // empty array gives 86400. Any other btnstatus, including a missing one, also
                    // gives 86400.
                    fragment.longPollDelay = fragment.liveChallengeArray.length() != 0 ? fragment.liveChallengeArray.length() < 5 ? 1000 : 700 : 86400;
                } else {
                    fragment.longPollDelay = 86400;
                }

                break;

            default:

                // Reposting first keeps the short poll alive even if setText below throws.
                fragment.shortPollHandler.postDelayed(fragment.shortPollTask, fragment.shortPollDelay);
                if (!TextUtils.equals(fragment.searchText, sharedPref.getString("searchdata", ""))) {
                    // setText notifies the field's TextWatchers, so any registered search filter
                    // reruns with the stored text.
                    fragment.searchEditText.setText(sharedPref.getString("searchdata", ""));
                }
        }

    }
}
