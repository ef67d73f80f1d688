/*
 * Shows one match's details, looked up by the M_ID extra of the hosting activity's intent.
 * onCreateView binds the views into public fields and wires the copy-room-id, copy-password and
 * open-game buttons to TournamentClickListener kinds 0, 1 and 2. It then queues a request for
 * single_match plus that id, with TournamentResponseListener as the success listener. roomId,
 * roomPassword and packageName are declared here but never assigned in this class. openApplication
 * opens the game or its store page.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

/**
 * The details of the hosting activity's match (extra M_ID); a member who joined also sees the
 * room id and password with copy buttons and the player names of the positions taken, each editable.
 */
public class FragmentSelectedTournamentDescription extends Fragment {
    public Context context;
    public LoadingDialog loadingDialog;
    public String packageName;
    public Resources resources;
    public String roomId;
    public String roomPassword;
    public TextView detailsText;
    public View roomLayout;
    public TextView roomIdText;
    public TextView roomPasswordText;
    public TextView roomDescriptionText;
    public LinearLayout playerList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selected_tournament_description, container, false);
        context = getContext();
        resources = LocaleHelper.setLocale(context).getResources();
        // Created but not shown here; EditNameCallback shows this instance while a rename is sent.
        loadingDialog = new LoadingDialog(context);
        detailsText = view.findViewById(R.id.tournamentdetails);
        roomLayout = view.findViewById(R.id.roomlayout);
        roomIdText = view.findViewById(R.id.roomid);
        roomPasswordText = view.findViewById(R.id.roompassword);
        roomDescriptionText = view.findViewById(R.id.roomdescription);
        playerList = view.findViewById(R.id.joinedplayers);
        Button openGame = view.findViewById(R.id.opengame);
        openGame.setText(resources.getString(R.string.open_game));
        view.findViewById(R.id.copyroomid).setOnClickListener(new TournamentClickListener(this, (byte) 0));
        view.findViewById(R.id.copyroompassword).setOnClickListener(new TournamentClickListener(this, (byte) 1));
        openGame.setOnClickListener(new TournamentClickListener(this, (byte) 2));
        // If the activity's intent has no M_ID, string concatenation appends the text null to the
        // URL.
        Volley.newRequestQueue(context.getApplicationContext()).add(new TournamentHeadersRequest(this,
                resources.getString(R.string.api) + "single_match/" + getActivity().getIntent().getStringExtra("M_ID"),
                new TournamentResponseListener(this), new VolleyCallbackHandler((byte) 8), new UserLocalStore(context)));
        return view;
    }

    /** Launches the game app, or its store page when it is not installed. */
    public void openApplication(FragmentActivity activity, String packageName) {
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launcher entry.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            // The market scheme asks for the package's store listing; if no app handles it,
            // startActivity throws ActivityNotFoundException.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        activity.startActivity(intent);
    }
}
