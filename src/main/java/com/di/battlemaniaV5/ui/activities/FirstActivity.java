/*
 * Routes the launch screen. The version request is queued first, so it runs whether or not a
 * member is stored. If a member is stored, a dashboard request checks them and FirstHomeTask moves
 * to home after a delay. If not, the activity finishes at once and opens either sign-in or the
 * language chooser. Because several paths can start an activity and finish this one, the guards in
 * FirstHomeTask and the listeners decide which one wins.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

/**
 * The launch gate. A stored member is checked with the server (a blocked one is signed out by
 * androidx.browser.trusted.a kind 15) and otherwise goes home; without one, the first run chooses
 * the language and later runs sign in. When the server's latest version is not this app's own, the
 * update screen opens.
 */
public class FirstActivity extends AppCompatActivity {
    public CurrentUser currentUser;
    public String memberStatus;
    public Resources resources;
    public UserLocalStore userLocalStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        // Only the localized resources are kept, and the API base URL is read from them.
        resources = LocaleHelper.setLocale(this).getResources();
        userLocalStore = new UserLocalStore(getApplicationContext());
        currentUser = userLocalStore.getLoggedInUser();
        // The version check is sent before the member check, so even the no-member branch below
        // may later be sent to the update screen.
        Volley.newRequestQueue(getApplicationContext()).add(new EnglishLocalizedRequest(0, resources.getString(R.string.api) + "version", null,
                new FirstVersionListener(this), new ErrorResponseHandler((byte) 15)));
        // An empty user name is how the store shows that no member is signed in.
        if (currentUser.getUsername().isEmpty()) {
            // "chosen" defaults to false, so on a first run, with nothing saved, the language
            // chooser opens instead of sign-in.
            boolean languageChosen = getSharedPreferences("language", MODE_PRIVATE).getBoolean("chosen", false);
            startActivity(new Intent(getApplicationContext(), languageChosen ? MainActivity.class : SelectedLanguageActivity.class));
            // Finishing removes this screen from the back stack, so Back does not return to it.
            finish();
            return;
        }
        Volley.newRequestQueue(getApplicationContext()).add(new AuthorizedRequest(resources.getString(R.string.api) + "dashboard",
                new androidx.browser.trusted.a((byte) 15, this), new ErrorResponseHandler((byte) 15), userLocalStore));
        // After 1500 ms FirstHomeTask looks at the store again, which gives the dashboard answer
        // time to sign a blocked member out first.
        new Handler(Looper.getMainLooper()).postDelayed(new FirstHomeTask(this), 1500);
    }

    /**
     * This returns null when the package info cannot be found. FirstVersionListener compares with
     * latest.equals, which is never true against null, so any non-empty server version then opens
     * the update screen.
     */
    public String ownVersion() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
