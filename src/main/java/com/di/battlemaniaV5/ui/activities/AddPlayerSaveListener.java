/*
 * Checks and saves one player name typed into a dialog on JoiningMatch. It writes into a names
 * array shared with the caller, at a fixed index, and shows the name in a TextView.
 */
package com.di.battlemaniaV5.ui.activities;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.di.battlemaniaV5.R;

/** OK of the player-name dialog on JoiningMatch: keeps the name for its position and shows it. */
public class AddPlayerSaveListener implements View.OnClickListener {
    private final JoiningMatch match;
    private final EditText nameInput;
    private final TextView infoView;
    private final String[] names;
    private final int index;
    private final Dialog dialog;

    public AddPlayerSaveListener(JoiningMatch match, EditText nameInput, TextView infoView, String[] names, int index, Dialog dialog, byte kind) {
        this.match = match;
        this.nameInput = nameInput;
        this.infoView = infoView;
        this.names = names;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Trimming makes a name of only spaces count as empty, so the dialog stays open with an
        // error on the field.
        String name = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            nameInput.setError(match.resources.getString(R.string.please_enter_your_name));
            return;
        }
        // The array belongs to the caller, and this write is how JoiningMatch gets the name. index
        // must lie within its bounds, or ArrayIndexOutOfBoundsException is thrown before the
        // dialog closes.
        names[index] = name;
        infoView.setText(name);
        dialog.dismiss();
    }
}
