/*
 * Handles a failed registration check by clearing the loading dialog and logging the error under a
 * "register" tag.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** A registration call that got no answer: the form is usable again. */
public class CreateAccountErrorListener implements Response.ErrorListener {
    private final CreateNewAccount account;

    public CreateAccountErrorListener(CreateNewAccount account) {
        this.account = account;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The dismiss comes first so the dialog that register() showed never stays over the form,
        // even if logging throws.
        account.loadingDialog.dismiss();
        ApiHelper.logError(error, new StringBuilder("register"), "**VolleyError");
    }
}
