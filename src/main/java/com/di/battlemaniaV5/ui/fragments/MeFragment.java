/*
 * Builds the Me page and keeps it current. onCreateView binds the profile views and builds one
 * menu row per MENU_MODES entry, with titles from R.array.me_menu. It then calls loadProfile,
 * separately asks for the app version, and registers MeReloadReceiver. The receiver calls
 * loadProfile again on each reload or reloadprofile broadcast until onDestroyView unregisters it.
 * MeProfileListener takes kind 0 for the profile and kind 1 for the version, and serves as both
 * success and error listener of the version request.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

/**
 * The Me page: balance (opens the wallet), name, picture, matches/kills/wins (open the statistics), the
 * menu and the server's app version.
 */
public class MeFragment extends Fragment {
    /** MeMenuClickListener modes of the menu rows, in the order of R.array.me_menu (16 = change language). */
    static final int[] MENU_MODES = {6, 2, 7, 3, 12, 13, 8, 14, 17, 9, 1, 16, 10, 15, 11, 0};
    /**
     * Set to the hosting activity; registering and unregistering the receiver must both use this
     * same context.
     */
    public Context context;
    public LoadingDialog loadingDialog;
    public LinearLayout menuLayout;
    /**
     * Created with the fragment, so the same instance is registered on each view creation and
     * unregistered on each view destruction.
     */
    public final MeReloadReceiver reloadReceiver = new MeReloadReceiver(this);
    public String profileImage;
    public ImageView profileImageView;
    public Resources resources;
    public String shareDescription;
    public TextView totalKillText;
    public TextView totalMatchText;
    public TextView totalWinText;
    public UserLocalStore userLocalStore;
    public TextView userNameText;
    public TextView versionText;
    public TextView walletBalanceText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_me, container, false);
        context = getActivity();
        resources = LocaleHelper.setLocale(context).getResources();
        userLocalStore = new UserLocalStore(context);
        profileImageView = view.findViewById(R.id.meprofileimage);
        userNameText = view.findViewById(R.id.meusername);
        walletBalanceText = view.findViewById(R.id.mebalance);
        totalMatchText = view.findViewById(R.id.metotalmatch);
        totalKillText = view.findViewById(R.id.metotalkill);
        totalWinText = view.findViewById(R.id.metotalwin);
        versionText = view.findViewById(R.id.meversion);
        // The balance and the stats use modes 5 and 4, which never appear in MENU_MODES.
        walletBalanceText.setOnClickListener(new MeMenuClickListener(this, (byte) 5));
        view.findViewById(R.id.mestats).setOnClickListener(new MeMenuClickListener(this, (byte) 4));
        menuLayout = view.findViewById(R.id.memenu);
        String[] titles = resources.getStringArray(R.array.me_menu);
        // Loops over MENU_MODES rather than titles, so me_menu needs at least 16 entries, and any
        // extra titles are never shown.
        for (int i = 0; i < MENU_MODES.length; i++) {
            TextView row = (TextView) inflater.inflate(R.layout.info_row, menuLayout, false);
            row.setText(titles[i]);
            // For example, row 0 gets titles[0] with mode 6, and row 11 gets mode 16.
            row.setOnClickListener(new MeMenuClickListener(this, (byte) MENU_MODES[i]));
            menuLayout.addView(row);
        }
        // Created before loadProfile, which shows it straight away.
        loadingDialog = new LoadingDialog(context);
        loadProfile();
        MeProfileListener versionListener = new MeProfileListener(this, (byte) 1);
        // Runs on its own queue and never touches the loading dialog.
        Volley.newRequestQueue(context.getApplicationContext()).add(new MeLocaleRequest(this, resources.getString(R.string.api) + "version", versionListener, versionListener));
        // A deposit ("reload") or a profile save ("reloadprofile") elsewhere changes what this page shows.
        IntentFilter filter = new IntentFilter("reload");
        filter.addAction("reloadprofile");
        // On API 33 and above the flag is passed, so only broadcasts from this app reach the
        // receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(reloadReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(reloadReceiver, filter);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in onCreateView; without it the receiver would outlive the
        // view, and a later broadcast would reload into destroyed views.
        context.unregisterReceiver(reloadReceiver);
        super.onDestroyView();
    }

    /** Asks for the member's balance, name, picture and totals. */
    public void loadProfile() {
        loadingDialog.show();
        // Each call creates a new request queue, and MeProfileListener kind 0 receives the answer.
        Volley.newRequestQueue(context.getApplicationContext()).add(new MeLocaleAuthRequest(this, resources.getString(R.string.api) + "me",
                new MeProfileListener(this, (byte) 0), new VolleyCallbackHandler((byte) 0)));
    }

    /** True for an amount with a fractional part ("10.5"), false for a whole one ("10"). */
    public boolean isDecimal(String value) {
        // Only checks for a dot, so "10.0" also counts as decimal, and a null value throws.
        return value.contains(".");
    }
}
