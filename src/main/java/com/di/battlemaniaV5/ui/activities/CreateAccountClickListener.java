/*
 * Handles the clicks on the account-creation screen, choosing its action by mode. Mode 0 builds a
 * modal picker with one row per entry in spinnerCodes, labelled "name (code)". Each row gets a
 * CountryCodeClickListener carrying that row's index and mode 2, and the cancel icon closes the
 * dialog through DialogCloseClickListener. Any other mode opens MainActivity.
 */
package com.di.battlemaniaV5.ui.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.di.battlemaniaV5.R;

public final class CreateAccountClickListener implements View.OnClickListener {
    public final CreateNewAccount account;
    public final byte mode;


    public CreateAccountClickListener(CreateNewAccount account, byte mode) {
        this.mode = mode;
        this.account = account;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {


                Dialog dialog = new Dialog(account);
                // A transparent window background lets spinner_layout supply the visible frame.
                // Turning off cancel means only the cancel icon or a row listener closes the
                // dialog.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setCancelable(false);
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                dialog.getWindow().setAttributes(lp);
                dialog.setContentView(R.layout.spinner_layout);
                final ImageView spinnercancel = (ImageView) dialog.findViewById(R.id.spinnercancel);
                LinearLayout spinneritemll = (LinearLayout) dialog.findViewById(R.id.spinneritemll);

                // The loop is bounded by spinnerCodes, so spinnerNames must have at least as many
                // entries or get(i) throws. For example, name "India" with code "+91" shows as
                // "India (+91)".
                for (int i = 0; i < account.spinnerCodes.size(); i++) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    LayoutInflater inflater = account.getLayoutInflater();
                    // Inflated with no parent, so the row's layout params are set by hand on the
                    // next lines to give it full width.
                    @SuppressLint("InflateParams") View view2 = inflater.inflate(R.layout.spinner_item_layout, null);
                    view2.setLayoutParams(layoutParams);
                    TextView tv = (TextView) view2.findViewById(R.id.tv);
                    tv.setText(account.spinnerNames.get(i) + " (" + account.spinnerCodes.get(i) + ")");
                    // Each row gets its own listener instance, and the index i lets it look up the
                    // matching code after a click.
                    tv.setOnClickListener(new com.cashfree.pg.ui.hidden.checkout.dialog.CountryCodeClickListener(account, i, dialog, (byte) 2));
                    spinneritemll.addView(view2);
                }
                spinnercancel.setOnClickListener(new DialogCloseClickListener(dialog, (byte) 0));
                dialog.create();
                dialog.show();
                break;
            }
            default: {
                account.startActivity(new Intent(account.getApplicationContext(), MainActivity.class));
                break;
            }
        }
    }
}
