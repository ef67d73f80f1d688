/*
 * Opens an editing dialog for one player entry when its info view is tapped, prefilled with the
 * view's current text unless that text is still the add_info placeholder. The OK button gets an
 * AddPlayerSaveListener that receives the same match, input field, info view, names array, index
 * and dialog, so saving happens there. The Cancel button gets a DialogCloseClickListener. The
 * variant byte chosen at construction only changes the numbers handed on to those two listeners.
 */
package com.di.battlemaniaV5.ui.activities;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.di.battlemaniaV5.R;
import com.google.android.material.textfield.TextInputLayout;

public final class AddInfoClickListener  implements View.OnClickListener{

    public final JoiningMatch match;
    public final TextView infoView;
    /**
     * Not read here; it is passed unchanged, together with index, to the save listener of every
     * dialog this opens.
     */
    public final String[] names;
    public final int index;
    /**
     * 0 and 1 select their own branches, and any other value, including negative bytes, takes the
     * default branch. The branches differ only in the bytes passed on: 0 gives save 0 and close 1,
     * 1 gives save 1 and close 2, and default gives save 2 and close 3.
     */
    public final byte variant;
    /**
     * A new Dialog is built on every click, with match as its Context, so repeated taps create
     * separate dialogs, each with its own input field.
     */
    public final void onClick(View v) {
        switch (this.variant) {
            case 0: {
                Dialog dialog = new Dialog(this.match);
                dialog.setContentView(R.layout.add_player_details_data);
                // The hint set below joins match.playerLabel, a space and the _name string.
                EditText nameInput = dialog.findViewById(R.id.newplayername);
                ((TextInputLayout) dialog.findViewById(R.id.textinputlayoutforaddinfo))
                        .setHint(this.match.playerLabel + " " + this.match.resources.getString(R.string._name));
                Button okButton = dialog.findViewById(R.id.newok);
                Button cancelButton = dialog.findViewById(R.id.newcancel);
                String current = this.infoView.getText().toString().trim();
                String addInfo = this.match.resources.getString(R.string.add_info);
                // Trimmed text equal to the add_info string means no name has been entered yet, so
                // the field starts empty rather than offering the placeholder as an editable name.
                // Otherwise the trimmed current name is prefilled, e.g. "  Sam " becomes "Sam".
                if (TextUtils.equals(current, addInfo)) {
                    nameInput.setText("");
                } else {
                    String text = this.infoView.getText().toString().trim();
                    nameInput.setText(text);
                }

                // The save listener is given nameInput itself rather than its text, so it can read
                // whatever is typed at OK time. The trailing 0 is what distinguishes this branch.
                okButton.setOnClickListener((new AddPlayerSaveListener(this.match, nameInput, this.infoView, this.names, this.index, dialog, (byte) 0)));
                cancelButton.setOnClickListener(new DialogCloseClickListener(dialog, (byte) 1));
                dialog.show();
                break;
            }
            // Same dialog setup as variant 0; only the bytes passed to the two listeners differ.
            case 1: {
                Dialog dialog = new Dialog(this.match);
                dialog.setContentView(R.layout.add_player_details_data);
                EditText nameInput = dialog.findViewById(R.id.newplayername);
                ((TextInputLayout) dialog.findViewById(R.id.textinputlayoutforaddinfo))
                        .setHint(this.match.playerLabel + " " + this.match.resources.getString(R.string._name));
                Button okButton = dialog.findViewById(R.id.newok);
                Button cancelButton = dialog.findViewById(R.id.newcancel);
                String current = this.infoView.getText().toString().trim();
                String addInfo = this.match.resources.getString(R.string.add_info);
                if (TextUtils.equals(current, addInfo)) {
                    nameInput.setText("");
                } else {
                    String text = this.infoView.getText().toString().trim();
                    nameInput.setText(text);
                }

                okButton.setOnClickListener((new AddPlayerSaveListener(this.match, nameInput, this.infoView, this.names, this.index, dialog, (byte) 1)));
                cancelButton.setOnClickListener(new DialogCloseClickListener(dialog, (byte) 2));
                dialog.show();
                break;
            }
            // Reached for every variant other than 0 and 1.
            default: {
                Dialog dialog = new Dialog(this.match);
                dialog.setContentView(R.layout.add_player_details_data);
                EditText nameInput = dialog.findViewById(R.id.newplayername);
                ((TextInputLayout) dialog.findViewById(R.id.textinputlayoutforaddinfo))
                        .setHint(this.match.playerLabel + " " + this.match.resources.getString(R.string._name));
                Button okButton = dialog.findViewById(R.id.newok);
                Button cancelButton = dialog.findViewById(R.id.newcancel);
                String current = this.infoView.getText().toString().trim();
                String addInfo = this.match.resources.getString(R.string.add_info);
                if (TextUtils.equals(current, addInfo)) {
                    nameInput.setText("");
                } else {
                    String text = this.infoView.getText().toString().trim();
                    nameInput.setText(text);
                }

                okButton.setOnClickListener((new AddPlayerSaveListener(this.match, nameInput, this.infoView, this.names, this.index, dialog, (byte) 2)));
                cancelButton.setOnClickListener(new DialogCloseClickListener(dialog, (byte) 3));
                dialog.show();
            }
        }

    }

    /**
     * Only stores the collaborators; no dialog is built until onClick.
     */
    public AddInfoClickListener( JoiningMatch match,  TextView infoView,  String[] names, int index, byte variant) {
        this.match = match;
        this.infoView = infoView;
        this.names = names;
        this.index = index;
        this.variant = variant;
    }


}
