/*
 * Validates the create-challenge dialog's fields in order and builds the request body from them.
 * It posts the body to the create_challenge endpoint through the LudoActivity reached via the
 * click listener. The dialog, the coin field and the label go on to the response callback so it
 * can act on them.
 */
package com.di.battlemaniaV5.ui.activities;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;

import org.json.JSONException;
import org.json.JSONObject;

/** Submits the create-challenge dialog; the answer goes to ImageFetchCallback mode 1. */
public class CreateChallengeSubmitListener implements View.OnClickListener {
    public final CreateChallengeClickListener clickListener;
    public final RadioGroup passwordGroup;
    public final EditText usernameInput;
    public final EditText coinInput;
    public final EditText passwordInput;
    public final Dialog dialog;
    public final String label;

    public CreateChallengeSubmitListener(CreateChallengeClickListener clickListener, RadioGroup passwordGroup, EditText usernameInput,
                                         EditText coinInput, EditText passwordInput, Dialog dialog, String label) {
        this.clickListener = clickListener;
        this.passwordGroup = passwordGroup;
        this.usernameInput = usernameInput;
        this.coinInput = coinInput;
        this.passwordInput = passwordInput;
        this.dialog = dialog;
        this.label = label;
    }

    @Override
    public void onClick(View v) {
        LudoActivity activity = clickListener.ludoActivity;
        // Trimming means a field holding only spaces counts as empty. Only the first failing field
        // gets an error before the method returns, so the member fixes one field at a time.
        if (TextUtils.isEmpty(usernameInput.getText().toString().trim())) {
            usernameInput.setError(activity.context.getResources().getString(R.string.ludo_enter_username, label));
            return;
        }
        if (TextUtils.isEmpty(coinInput.getText().toString().trim())) {
            coinInput.setError(activity.context.getResources().getString(R.string.ludo_enter_amount));
            return;
        }
        // The flag is true only when the pw1 button is checked. Any other button, or none at all,
        // sends "0" and an empty password.
        boolean withPassword = passwordGroup.getCheckedRadioButtonId() == R.id.pw1;
        JSONObject body = new JSONObject();
        try {
            // The game id comes from the "gameinfo" preferences and is "" when nothing was stored.
            body.put("game_id", activity.getSharedPreferences("gameinfo", 0).getString("gameid", ""));
            body.put("ludo_king_username", usernameInput.getText().toString().trim());
            // The coin amount goes out as the trimmed text string, not as a number.
            body.put("coin", coinInput.getText().toString().trim());
            body.put("with_password", withPassword ? "1" : "0");
            // Unlike the other fields, the password is not trimmed, so surrounding spaces are part
            // of it.
            body.put("challenge_password", withPassword ? passwordInput.getText().toString() : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Because validation has already returned on any failure, the loading dialog only appears
        // once a request is actually sent.
        activity.loadingDialog.show();
        Volley.newRequestQueue(activity.getApplicationContext()).add(new CurrentUserJsonRequest(activity.getString(R.string.api) + "create_challenge",
                body, new com.cashfree.pg.image_caching.ImageFetchCallback(this, dialog, coinInput, label, (byte) 1),
                new androidx.fragment.app.a((byte) 21), activity.userLocalStore));
    }
}
