/*
 * Routes clicks on Me-screen entries to their destinations. One instance is created per entry with
 * a fixed mode, and onClick switches on that mode to start an activity from the owning MeFragment.
 * Mode 0 is the one branch with several steps: it clears stored login state, signs out of Firebase
 * and Google, removes the messaging token, shows a toast and returns to MainActivity. Mode 2
 * writes preferences before it starts SelectedGameActivity. Every branch reads getActivity,
 * getContext or resources from the fragment at click time.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.ui.activities.AboutUsActivity;
import com.di.battlemaniaV5.ui.activities.AnnouncementActivity;
import com.di.battlemaniaV5.ui.activities.ChooseLanguageActivity;
import com.di.battlemaniaV5.ui.activities.CustomerSupportActivity;
import com.di.battlemaniaV5.ui.activities.FriendsActivity;
import com.di.battlemaniaV5.ui.activities.HowtoActivity;
import com.di.battlemaniaV5.ui.activities.LeaderboardActivity;
import com.di.battlemaniaV5.ui.activities.MainActivity;
import com.di.battlemaniaV5.ui.activities.MyOrderActivity;
import com.di.battlemaniaV5.ui.activities.MyProfileActivity;
import com.di.battlemaniaV5.ui.activities.MyReferralsActivity;
import com.di.battlemaniaV5.ui.activities.MyRewardedActivity;
import com.di.battlemaniaV5.ui.activities.MyStatisticsActivity;
import com.di.battlemaniaV5.ui.activities.MyWalletActivity;
import com.di.battlemaniaV5.ui.activities.SelectedGameActivity;
import com.di.battlemaniaV5.ui.activities.TermsAndConditionActivity;
import com.di.battlemaniaV5.ui.activities.TopPlayerActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * One click listener for every Me menu entry, chosen by mode. Any mode outside 0–15 and 17 opens
 * the language chooser, and modes 4 and 7 both open statistics.
 */
public final class MeMenuClickListener implements View.OnClickListener {
    public final byte mode;
    /**
     * The owning fragment, which supplies every intent context, preference file and string.
     */
    public final MeFragment meFragment;

    public MeMenuClickListener(final MeFragment meFragment, final byte mode) {
        this.mode = mode;
        this.meFragment = meFragment;
    }

    @Override
    public final void onClick(final View view) {
        // Each case returns right after it starts its activity, so no branch falls through into
        // another.
        switch (this.mode) {
            default: {
                this.meFragment.startActivity(new Intent(this.meFragment.getActivity(), ChooseLanguageActivity.class));
                return;
            }
            case 0: {
                // The stored tab selection under key TAB in the tabitem file is set back to "0".
                // apply writes it asynchronously.
                final SharedPreferences.Editor edit = this.meFragment.getActivity().getSharedPreferences("tabitem", Context.MODE_PRIVATE).edit();
                edit.putString("TAB", "0");
                edit.apply();
                // Local user data is cleared first. The Firebase messaging and Google calls below
                // return tasks that are not awaited, so the toast and navigation go ahead without
                // waiting for them.
                this.meFragment.userLocalStore.clearUserData();
                FirebaseAuth.getInstance().signOut();
                FirebaseMessaging.getInstance().deleteToken();
                // A Google client is built here only to call signOut on it. It requests an ID
                // token for the web client id and the email.
                final GoogleSignInOptions signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(this.meFragment.getString(R.string.default_web_client_id)).requestEmail().build();
                GoogleSignIn.getClient(this.meFragment.getContext(), signInOptions).signOut();
                Toast.makeText(this.meFragment.getActivity(), this.meFragment.resources.getString(R.string.log_out_successfully), Toast.LENGTH_SHORT).show();
                // Navigation to MainActivity comes last, after the toast is queued.
                this.meFragment.startActivity(new Intent(this.meFragment.getActivity(), MainActivity.class));
                return;
            }
            case 1: {
                this.meFragment.startActivity(new Intent(this.meFragment.getActivity(), HowtoActivity.class));
                return;
            }
            case 2: {
                final Intent intent = new Intent(this.meFragment.getActivity(), SelectedGameActivity.class);
                // The title and game id are stored in the gameinfo file before the activity
                // starts. The title is the localized My Matches string, and the id is the literal
                // text "not" rather than a game id.
                final SharedPreferences.Editor edit = this.meFragment.getActivity().getSharedPreferences("gameinfo", Context.MODE_PRIVATE).edit();
                edit.putString("gametitle", this.meFragment.resources.getString(R.string.my_matches));
                edit.putString("gameid", "not");
                edit.apply();
                this.meFragment.startActivity(intent);
                return;
            }
            case 3: {
                this.meFragment.startActivity(new Intent(this.meFragment.getActivity(), MyOrderActivity.class));
                return;
            }
            case 4: {
                this.meFragment.startActivity(new Intent(this.meFragment.getActivity(), MyStatisticsActivity.class));
                return;
            }
            case 5: {
                this.meFragment.startActivity(new Intent(this.meFragment.getActivity(), MyWalletActivity.class));
                return;
            }
            case 6: {
                this.meFragment.startActivity(new Intent(this.meFragment.getActivity(), MyProfileActivity.class));
                return;
            }
            case 7: {
                this.meFragment.startActivity(new Intent(this.meFragment.getActivity(), MyStatisticsActivity.class));
                return;
            }
            case 8: {
                // Cases 8, 10 and 11 build their intents from getContext rather than getActivity.
                // For a fragment hosted by an activity, both give the host.
                this.meFragment.startActivity(new Intent(this.meFragment.getContext(), TopPlayerActivity.class));
                return;
            }
            case 9: {
                this.meFragment.startActivity(new Intent(this.meFragment.getActivity(), AnnouncementActivity.class));
                return;
            }
            case 10: {
                this.meFragment.startActivity(new Intent(this.meFragment.getContext(), AboutUsActivity.class));
                return;
            }
            case 11: {
                this.meFragment.startActivity(new Intent(this.meFragment.getContext(), CustomerSupportActivity.class));
                return;
            }
            case 12: {
                this.meFragment.startActivity(new Intent(this.meFragment.getActivity(), MyReferralsActivity.class));
                return;
            }
            case 13: {
                this.meFragment.startActivity(new Intent(this.meFragment.getActivity(), MyRewardedActivity.class));
                return;
            }
            case 14: {
                this.meFragment.startActivity(new Intent(this.meFragment.getActivity(), LeaderboardActivity.class));
                return;
            }
            case 15: {
                this.meFragment.startActivity(new Intent(this.meFragment.getActivity(), TermsAndConditionActivity.class));
                return;
            }
            case 17: {
                this.meFragment.startActivity(new Intent(this.meFragment.getActivity(), FriendsActivity.class));
                return;
            }
        }
    }
}
