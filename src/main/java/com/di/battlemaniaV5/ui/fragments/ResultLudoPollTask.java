/*
 * Self-repeating polling step for ResultLudoFragment. Each run first reposts the fragment's own
 * runnable on its handler, so the loop keeps going by itself. Mode 0 then adjusts statusDelay from
 * the btnstatus preference and the challenge count. Any other mode copies the stored search text
 * into the search box.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.content.SharedPreferences;
import android.text.TextUtils;

public final class ResultLudoPollTask implements Runnable {
    public final byte mode;
    public final SharedPreferences preferences;
    public final ResultLudoFragment ludoFragment;

    public ResultLudoPollTask(final ResultLudoFragment fragment, final SharedPreferences preferences, final byte mode) {
        this.mode = mode;
        this.preferences = preferences;
        this.ludoFragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // The repost uses the delay set by the previous run, so the value chosen below
                // takes effect one cycle later.
                ludoFragment.statusHandler.postDelayed(ludoFragment.statusRunnable, ludoFragment.statusDelay);
                // With btnstatus on, no challenges gives 86400, 1 to 4 give 1000, and 5 or more
                // give 700. Off or unset gives 86400. For example, 3 challenges make the following
                // post wait 1000 ms.
                if (TextUtils.equals(preferences.getString("btnstatus", ""), "on")) {
                    if (ludoFragment.challengeArray.length() == 0) {
                        ludoFragment.statusDelay = 86400;
                        return;
                    }
                    if (ludoFragment.challengeArray.length() < 5) {
                        ludoFragment.statusDelay = 1000;
                        return;
                    }
                    ludoFragment.statusDelay = 700;
                    return;
                } else {
                    ludoFragment.statusDelay = 86400;
                    return;
                }
            }
            default: {
                ludoFragment.searchHandler.postDelayed(ludoFragment.searchRunnable, ludoFragment.searchDelay);
                // The box is written only when the stored text differs from searchText. For
                // example, stored "abc" and searchText "ab" copies "abc" into the box.
                if (!TextUtils.equals(ludoFragment.searchText, preferences.getString("searchdata", ""))) {
                    ludoFragment.searchEdit.setText(preferences.getString("searchdata", ""));
                }
            }
        }
    }
}
