/*
 * Sends a renamed player for one joined slot. On click it reads join_id from the stored player
 * JSON and the trimmed text from the input, then posts both to change_player_name through
 * TournamentJsonRequest. The description fragment, reached through the parent
 * EditPlayerNameListener, supplies the loading dialog, context and resources. The dialog is passed
 * on to the success dispatcher.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.ui.activities.VolleyCallbackHandler;
import com.di.battlemaniaV5.utils.UserLocalStore;

import org.json.JSONException;
import org.json.JSONObject;

/** Saves the edited player name of one joined position; the Kotlin dispatcher kind 13 handles the answer. */
public class EditNameCallback implements View.OnClickListener {
    public final EditPlayerNameListener parent;
    private final EditText nameInput;
    private final JSONObject playerData;
    private final Dialog dialog;

    public EditNameCallback(EditPlayerNameListener parent, EditText nameInput, JSONObject playerData, Dialog dialog) {
        this.parent = parent;
        this.nameInput = nameInput;
        this.playerData = playerData;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        FragmentSelectedTournamentDescription fragment = parent.tournamentFragment;
        JSONObject body = new JSONObject();
        try {
            // A missing join_id throws before pubg_id is added; the exception is only logged and
            // the request still goes out.
            body.put("join_id", playerData.getString("join_id"));
            // Trimmed so surrounding spaces are not saved; an empty name is still sent.
            body.put("pubg_id", nameInput.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loading dialog belongs to the fragment, not to this callback.
        fragment.loadingDialog.show();
        Volley.newRequestQueue(fragment.context.getApplicationContext()).add(new TournamentJsonRequest(this,
                fragment.resources.getString(R.string.api) + "change_player_name", body,
                new com.cashfree.pg.image_caching.CallbackDispatcher(this, dialog, (byte) 13), new VolleyCallbackHandler((byte) 9),
                new UserLocalStore(fragment.context)));
    }
}
