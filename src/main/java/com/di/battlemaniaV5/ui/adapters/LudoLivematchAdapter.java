/*
 * Binds the lobby's challenges to ludo_challenge_row rows, whose accept control gets a
 * LudoLivematchClickListener of kind 0. openUserDetailDialog builds the input dialog, whose submit
 * uses kind 1 with the dialog, both inputs and the challenge id. openSuccessChallengeDialog
 * reloads LudoActivity's lists and shows the rules message. messageDialog is the shared builder
 * for that message dialog.
 */
package com.di.battlemaniaV5.ui.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.models.LudoLivematchData;
import com.di.battlemaniaV5.ui.activities.DialogCloseClickListener;
import com.di.battlemaniaV5.ui.activities.LudoActivity;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;

import java.util.List;

/** The open challenges of the lobby; Accept asks to confirm (ClickHandler mode 1), then for the Ludo name and password. */
public class LudoLivematchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public LoadingDialog loadingDialog;
    public final List<LudoLivematchData> list;
    public final FragmentActivity activity;
    /**
     * Taken from the locale-set context, so every label and format string here is localized.
     */
    public final Resources resources;

    public LudoLivematchAdapter(Context context, List<LudoLivematchData> list, FragmentActivity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
        this.loadingDialog = new LoadingDialog(activity);
        this.resources = LocaleHelper.setLocale(context).getResources();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LudoChallengeViewHolder(LayoutInflater.from(context).inflate(R.layout.ludo_challenge_row, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Views are found with findViewById on every bind; the holder caches nothing.
        LudoLivematchData challenge = list.get(position);
        // withPassword "1" marks a private challenge and adds the private label after the name.
        // Fee and prize go into their format strings as arguments.
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.challengeno)).setText(challenge.autoId);
        ((TextView) row.findViewById(R.id.challengeplayers)).setText(challenge.firstName + " " + challenge.lastName
                + ("1".equals(challenge.withPassword) ? " " + resources.getString(R.string.ludo_private) : ""));
        ((TextView) row.findViewById(R.id.challengefee)).setText(resources.getString(R.string.ludo_fee, challenge.coin));
        ((TextView) row.findViewById(R.id.challengeprize)).setText(resources.getString(R.string.ludo_prize, challenge.winningPrice));
        TextView accept = row.findViewById(R.id.challengeaction);
        accept.setText(resources.getString(R.string.ludo_accept));
        // Text and enabled state are reset on every bind, so a recycled row starts as a fresh
        // Accept.
        accept.setEnabled(true);
        accept.setOnClickListener(new LudoLivematchClickListener(this, challenge, accept, (byte) 0));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** Asks for the member's Ludo name (and the password of a private challenge), then sends the acceptance. */
    public void openUserDetailDialog(String withPassword, String coin, TextView acceptView, String autoId, String winningPrice, String challengeId) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.ludo_input_dialog);
        ((TextView) dialog.findViewById(R.id.inputtitle)).setText(resources.getString(R.string.ludo_accept_title, autoId, coin, winningPrice));
        EditText username = dialog.findViewById(R.id.input1);
        username.setHint(resources.getString(R.string.Username));
        // Prefilled with the name saved under ludoname in the LUDO preferences, or left empty.
        username.setText(activity.getSharedPreferences("LUDO", Context.MODE_PRIVATE).getString("ludoname", ""));
        EditText password = dialog.findViewById(R.id.input2);
        // The password field shows only for a private challenge ("1"); otherwise it is gone from
        // the layout.
        password.setVisibility("1".equals(withPassword) ? View.VISIBLE : View.GONE);
        // No challenge object is passed here; the listener gets the challenge id and the accept
        // view instead.
        dialog.findViewById(R.id.inputsubmit).setOnClickListener(new LudoLivematchClickListener(this, null, acceptView, dialog, username, password,
                challengeId, (byte) 1));
        dialog.show();
    }

    /**
     * Casts the activity to LudoActivity to reload its lists, which throws ClassCastException if
     * the adapter was given another activity.
     */
    public void openSuccessChallengeDialog() {
        ((LudoActivity) activity).reloadLists();
        Dialog dialog = messageDialog(resources.getString(R.string.ludo_accepted_rules));
        dialog.findViewById(R.id.ludomessageok).setOnClickListener(new DialogCloseClickListener(dialog, (byte) 5));
        dialog.show();
    }

    /**
     * Builds the message dialog without showing it; callers attach their listeners and call
     * show().
     */
    public Dialog messageDialog(String message) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.ludo_message_dialog);
        ((TextView) dialog.findViewById(R.id.ludomessage)).setText(message);
        return dialog;
    }
}
