/*
 * Finishes phone sign-in on the account form. On failure it hides the loading dialog and shows a
 * toast. On success it builds the register body from the form's fields and queues the register
 * request, whose success and error go to CreateAccountListener and CreateAccountErrorListener.
 */
package com.di.battlemaniaV5.ui.activities;

import android.widget.Toast;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

import org.json.JSONObject;

/** The number was verified without a typed code: the form registers at once (CreateAccountListener). */
public class SignInCompleteListener implements OnCompleteListener<AuthResult> {
    private final CreateNewAccount account;

    public SignInCompleteListener(CreateNewAccount account, byte kind) {
        this.account = account;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        CreateNewAccount a = account;
        // The dialog is dismissed only on this failure path; on success it stays up while the
        // register call runs.
        if (!task.isSuccessful()) {
            a.loadingDialog.dismiss();
            Toast.makeText(a, a.resources.getString(R.string.failed), Toast.LENGTH_SHORT).show();
            return;
        }
        // Every form field must be a non-null string here, because Map.of throws
        // NullPointerException on a null value. submit is fixed to register.
        JSONObject body = new JSONObject(new java.util.HashMap<>(java.util.Map.of("first_name", a.firstName, "last_name", a.lastName,
                "user_name", a.userName, "mobile_no", a.mobileNumber, "email_id", a.email, "password", a.password,
                "country_code", a.countryCode, "promo_code", a.promoCode, "submit", "register")));
        Volley.newRequestQueue(a.getApplicationContext()).add(new RegisterAccountRequest(a, a.resources.getString(R.string.api) + "register",
                body, new CreateAccountListener(a, a.userName, a.password, a.email, a.mobileNumber, a.firstName, a.lastName),
                new CreateAccountErrorListener(a)));
    }
}
