/*
 * One click listener serves two different dialogs, and the constructor used decides its mode.
 * onClick casts the shared generic fields back to the types that constructor stored. In mode 0 it
 * checks an optional problem description, then reports a contest result through
 * SelectedMyContestActivity. In mode 1 it closes the dialog and asks LudoLivematchAdapter to open
 * the user detail dialog with the stored strings.
 */
package com.di.battlemaniaV5.ui.activities;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.di.battlemaniaV5.ui.adapters.LudoLivematchAdapter;

import java.io.IOException;
import java.io.Serializable;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Set to 0 by the SelectedMyContestActivity constructor and 1 by the adapter constructor; any
     * value other than 0 takes the adapter branch in onClick.
     */
    public final byte mode;
    public final Object target;
    public final TextView widget;
    public final Object input;
    public final Serializable args;
    public final Dialog dialog;
    public final String text1;
    public final String text2;
    public final String text3;

    public ClickHandler(LudoLivematchAdapter adapter, Dialog dialog, String withPassword, String coin, TextView acceptView, String autoId, String winningPrice, String challengeId) {
        this.mode = 1;
        this.target = adapter;
        this.dialog = dialog;
        this.text1 = withPassword;
        this.text2 = coin;
        this.widget = acceptView;
        this.text3 = autoId;
        this.input = winningPrice;
        this.args = challengeId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                SelectedMyContestActivity selectedMyContestActivity = (SelectedMyContestActivity) target;
                RadioButton radioButton = (RadioButton) this.widget;
                EditText editText = (EditText) input;
                // A one-element array shared with the caller, so a description written into slot 0
                // here is the value sent on, and an unchecked button sends whatever the caller
                // left there.
                String[] problem = (String[]) args;
                if (radioButton.isChecked()) {
                    // The description is required only when the radio button is checked. For
                    // example, "  " trims to empty, so the field shows an error and the dialog
                    // stays open.
                    if (TextUtils.equals(editText.getText().toString().trim(), "")) {
                        editText.setError("Please describe your problem");
                        return;
                    }
                    problem[0] = editText.getText().toString();
                }
                // The dialog is dismissed before the report is sent, so an IOException from
                // updateErrorResult is only logged.
                dialog.dismiss();
                try {
                    selectedMyContestActivity.updateErrorResult(text1, text2, text3, problem[0]);
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                LudoLivematchAdapter adapter = (LudoLivematchAdapter) target;
                String inputValue = (String) input;
                String argsValue = (String) args;
                dialog.dismiss();
                // In this mode text1, text2 and text3 hold withPassword, coin and autoId. input
                // holds winningPrice and args holds challengeId, all passed through unchanged.
                adapter.openUserDetailDialog(text1, text2, widget, text3, inputValue, argsValue);
                return;
        }
    }

    public ClickHandler(SelectedMyContestActivity activity, RadioButton radioButton, EditText editText, String[] problem, Dialog dialog, String contestId, String autoId, String result) {
        this.mode = 0;
        this.target = activity;
        this.widget = radioButton;
        this.input = editText;
        this.args = problem;
        this.dialog = dialog;
        this.text1 = contestId;
        this.text2 = autoId;
        this.text3 = result;
    }
}
