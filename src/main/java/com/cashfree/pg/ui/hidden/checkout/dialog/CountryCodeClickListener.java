/*
 * Applies a country choice from a picker dialog. A click copies the code at index from the host
 * activity's list into its countryCode field, shows it in countryCodeText and then closes the
 * dialog. Kind 2 means the register screen; every other kind is treated as the profile screen.
 */
package com.cashfree.pg.ui.hidden.checkout.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.di.battlemaniaV5.ui.activities.CreateNewAccount;
import com.di.battlemaniaV5.ui.activities.MyProfileActivity;

/** A country row of the picker: kind 2 on the register screen, 3 on the profile screen. */
public final class CountryCodeClickListener implements View.OnClickListener {
    public final Activity activity;
    public final int index;
    public final Dialog dialog;
    public final byte kind;

    public CountryCodeClickListener(Activity activity, int index, Dialog dialog, byte kind) {
        this.activity = activity;
        this.index = index;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 2) {
            CreateNewAccount account = (CreateNewAccount) activity;
            account.countryCode = account.spinnerCodes.get(index);
            account.countryCodeText.setText(account.countryCode);
        } else {
            MyProfileActivity profile = (MyProfileActivity) activity;
            // index must lie inside the list. Otherwise get throws IndexOutOfBoundsException
            // before the dialog is dismissed.
            profile.countryCode = profile.countryCodes.get(index);
            profile.countryCodeText.setText(profile.countryCode);
        }
        dialog.dismiss();
    }
}
