/*
 * Toggles the password field of the create-challenge form from a radio group's selection.
 */
package com.di.battlemaniaV5.ui.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.di.battlemaniaV5.R;
import com.google.android.material.textfield.TextInputLayout;

/** The create-challenge password choice shows the password field for "yes" and hides and clears it for "no". */
public class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final TextInputLayout passwordLayout;
    public final EditText passwordInput;

    public CheckedChangeListener(TextInputLayout passwordLayout, EditText passwordInput, byte kind) {
        this.passwordLayout = passwordLayout;
        this.passwordInput = passwordInput;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Only pw1 shows the field; any other id, including -1 when the group is cleared, hides
        // it.
        passwordLayout.setVisibility(checkedId == R.id.pw1 ? View.VISIBLE : View.GONE);
        if (checkedId != R.id.pw1) {
            // Clearing when hidden means a password typed earlier is not kept once the other
            // option is chosen.
            passwordInput.setText("");
        }
    }
}
