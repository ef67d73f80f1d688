/*
 * Opens an edit-name dialog when a player name view is clicked. The dialog reuses the add-player
 * layout: its title and save-button text are replaced, the add-player row is hidden, and the input
 * is prefilled with the name currently shown. Saving goes to EditNameCallback with this listener,
 * the input, the player's JSON and the dialog. Cancelling goes to DialogCloseClickListener.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.ui.activities.DialogCloseClickListener;

import org.json.JSONObject;

public final class EditPlayerNameListener implements View.OnClickListener {
    public final JSONObject playerData;
    public final FragmentSelectedTournamentDescription tournamentFragment;
    public final TextView playerNameView;

    public EditPlayerNameListener(final FragmentSelectedTournamentDescription tournamentFragment, final TextView playerNameView, final JSONObject playerData) {
        this.playerNameView = playerNameView;
        this.playerData = playerData;
        this.tournamentFragment = tournamentFragment;
    }

    @Override
    public void onClick(final View view) {
        // A new Dialog is built on every click and bound to the fragment's activity.
        final Dialog dialog = new Dialog(this.tournamentFragment.getActivity());
        dialog.setContentView(R.layout.add_player_details_data);
        final TextView title = dialog.findViewById(R.id.main_title);
        final EditText nameInput = dialog.findViewById(R.id.newplayername);
        final LinearLayout addPlayerRow = dialog.findViewById(R.id.add_player_ll);
        final Button saveButton = dialog.findViewById(R.id.newok);
        final Button cancelButton = dialog.findViewById(R.id.newcancel);
        title.setText(this.tournamentFragment.resources.getString(R.string.edit_playername));
        saveButton.setText(this.tournamentFragment.resources.getString(R.string.save));
        addPlayerRow.setVisibility(View.GONE);
        // The prefill comes from the shown text, not from playerData, so the dialog starts from
        // what the user sees.
        nameInput.setText(this.playerNameView.getText().toString());
        saveButton.setOnClickListener(new EditNameCallback(this, nameInput, this.playerData, dialog));
        cancelButton.setOnClickListener(new DialogCloseClickListener(dialog, (byte) 18));
        dialog.show();
    }
}
