/*
 * Sends a tap on the register button to CreateNewAccount.register(), which does all the checking.
 */
package com.di.battlemaniaV5.ui.activities;

import android.view.View;

/** Register on the registration form: the form's checks, then the server's. */
public final class CreateAccountRegisterListener implements View.OnClickListener {
    public final CreateNewAccount account;

    public CreateAccountRegisterListener(CreateNewAccount account) {
        this.account = account;
    }

    @Override
    public void onClick(View v) {
        // The account reference is fixed at construction, so this listener always acts on the
        // activity that created it.
        account.register();
    }
}
