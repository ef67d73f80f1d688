/*
 * Handles clicks from the live Ludo challenge list in one of two roles fixed by kind. The short
 * constructor builds the Accept-button listener, and the long one builds the listener for a dialog
 * that holds the member's Ludo name and password inputs. Kind 0 shows a confirmation built from
 * the challenge's number and fee, then hands that dialog's OK button to ClickHandler with the
 * challenge's details. Any other kind closes the input dialog and posts accept_challenge. Every
 * field is final, so one instance always does the same job.
 */
package com.di.battlemaniaV5.ui.adapters;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.models.LudoLivematchData;
import com.di.battlemaniaV5.ui.activities.ApiHelper;
import com.di.battlemaniaV5.ui.activities.ClickHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The live list's clicks: kind 0 (Accept) asks to confirm (ClickHandler mode 1 goes on), kind 1 sends the
 * acceptance with the typed Ludo name and password (CallbackDispatcher kind 12 answers).
 */
public final class LudoLivematchClickListener implements View.OnClickListener {
    public final LudoLivematchAdapter adapter;
    public final LudoLivematchData challenge;
    public final TextView acceptView;
    public final Dialog dialog;
    public final EditText username;
    public final EditText password;
    public final String challengeId;
    public final byte kind;

    public LudoLivematchClickListener(LudoLivematchAdapter adapter, LudoLivematchData challenge, TextView acceptView, byte kind) {
        // Leaves the dialog, both inputs and challengeId null, so such an instance may only be
        // used with kind 0, since the default branch dereferences dialog, username and password.
        this(adapter, challenge, acceptView, null, null, null, null, kind);
    }

    public LudoLivematchClickListener(LudoLivematchAdapter adapter, LudoLivematchData challenge, TextView acceptView, Dialog dialog,
                                      EditText username, EditText password, String challengeId, byte kind) {
        this.adapter = adapter;
        this.challenge = challenge;
        this.acceptView = acceptView;
        this.dialog = dialog;
        this.username = username;
        this.password = password;
        this.challengeId = challengeId;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                // The string's format arguments are the challenge's autoId and then its coin fee,
                // in that order.
                Dialog confirm = adapter.messageDialog(adapter.resources.getString(R.string.ludo_accept_confirm, challenge.autoId, challenge.coin));
                confirm.findViewById(R.id.ludomessageok).setOnClickListener(new ClickHandler(adapter, confirm, challenge.withPassword,
                        challenge.coin, acceptView, challenge.autoId, challenge.winningPrice, challenge.ludoChallengeId));
                confirm.show();
                break;
            default:
                // The input dialog closes before the request is built, whatever the request's
                // outcome.
                dialog.dismiss();
                JSONObject body = new JSONObject();
                try {
                    // The id comes from the constructor's challengeId argument, not from the
                    // challenge field, which this branch never reads.
                    body.put("ludo_challenge_id", challengeId);
                    body.put("ludo_king_username", username.getText().toString());
                    body.put("challenge_password", password.getText().toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.loadingDialog.show();
                // The URL is the api base string plus accept_challenge; each click creates a new
                // Volley queue, and acceptView is handed to the success dispatcher.
                Volley.newRequestQueue(adapter.context).add(ApiHelper.memberPost(adapter.context, adapter.context.getString(R.string.api) + "accept_challenge", body,
                        new com.cashfree.pg.image_caching.CallbackDispatcher(adapter, acceptView, (byte) 12), new androidx.fragment.app.a((byte) 12)));
        }
    }
}
