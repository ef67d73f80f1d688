/*
 * Opens the create-challenge dialog from the Ludo screen when clicked. The click first disables
 * search and hides the keyboard tied to the search field. It then inflates the dialog, prefills
 * the username saved in the LUDO preferences and sets hints prefixed with the label this listener
 * was built with. Password protection starts selected with its field visible, and a
 * CheckedChangeListener on the radio group reacts to later choices. The button handler is
 * CreateChallengeSubmitListener, which receives the group, the three inputs, the dialog and the
 * label.
 */
package com.di.battlemaniaV5.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.di.battlemaniaV5.R;
import com.google.android.material.textfield.TextInputLayout;

public final class CreateChallengeClickListener implements View.OnClickListener {
    public final String label;
    public final LudoActivity ludoActivity;

    public CreateChallengeClickListener(LudoActivity ludoActivity, String label) {
        this.label = label;
        this.ludoActivity = ludoActivity;
    }

    @Override
    public void onClick(View view) {
        // searchdisable runs first; the keyboard is then hidden using searchInput's window token,
        // so it is the input opened from the search field that closes before the dialog asks for
        // its own.
        this.ludoActivity.searchdisable();
        ((InputMethodManager) this.ludoActivity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.ludoActivity.searchInput.getWindowToken(), 0);
        Dialog dialog = new Dialog(this.ludoActivity);
        // The keyboard shows for the dialog's fields.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.setContentView(R.layout.create_challenge);
        EditText usernametext = (EditText) dialog.findViewById(R.id.usernameid);
        // Falls back to an empty username when no ludoname value was stored.
        usernametext.setText(this.ludoActivity.getSharedPreferences("LUDO", Context.MODE_PRIVATE).getString("ludoname", ""));
        EditText coin = (EditText) dialog.findViewById(R.id.coinsid);
        TextInputLayout usernametextlayout = (TextInputLayout) dialog.findViewById(R.id.textinputlayoutforaddinfousername);
        TextInputLayout coinlayout = (TextInputLayout) dialog.findViewById(R.id.textinputlayoutforaddinfocoin);
        // The hint is the label, a space, then the Username string, read from the activity's own
        // resources rather than from locale resources.
        usernametextlayout.setHint(this.label + " " + this.ludoActivity.getResources().getString(R.string.Username));
        coinlayout.setHint("Amount");
        usernametext.setCompoundDrawablesWithIntrinsicBounds(R.drawable.gameicongreen, 0, 0, 0);
        coin.setCompoundDrawablesWithIntrinsicBounds(R.drawable.resize_coin, 0, 0, 0);
        Button cancel = (Button) dialog.findViewById(R.id.newcancel1);
        RadioGroup radiogroup = (RadioGroup) dialog.findViewById(R.id.pwradiogroup_ed);
        ((ImageView) dialog.findViewById(R.id.privateinfo)).setOnClickListener(new com.cashfree.pg.ui.hidden.checkout.dialog.c((byte) 13, this));
        RadioButton pwradioYes = (RadioButton) dialog.findViewById(R.id.pw1);
        RadioButton pwradioNo = (RadioButton) dialog.findViewById(R.id.pw2);
        TextInputLayout passwordTextInputLayout = (TextInputLayout) dialog.findViewById(R.id.passwordtextinputlayout);
        EditText password = (EditText) dialog.findViewById(R.id.passwordid);
        TextView heading2 = (TextView) dialog.findViewById(R.id.main_title);
        // Both radio buttons are set explicitly so the starting choice matches the password field
        // made visible just below, whatever the layout's defaults are.
        pwradioYes.setChecked(true);
        pwradioNo.setChecked(false);
        passwordTextInputLayout.setVisibility(View.VISIBLE);
        radiogroup.setOnCheckedChangeListener(new CheckedChangeListener(passwordTextInputLayout, password, (byte) 1));
        // The button with id newcancel1 carries the submit listener, which receives the dialog
        // together with the inputs and the label.
        cancel.setOnClickListener(new CreateChallengeSubmitListener(this, radiogroup, usernametext, coin, password, dialog, this.label));
        dialog.create();
        dialog.show();
    }
}
