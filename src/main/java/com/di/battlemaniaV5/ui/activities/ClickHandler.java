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
    public final byte mode;
    public final Object target;
    public final TextView widget;
    public final Object input;
    public final Serializable args;
    public final Dialog dialog;
    public final String contestId;
    public final String matchId;
    public final String reason;

    public ClickHandler(LudoLivematchAdapter adapter, Dialog dialog, String matchType, String matchAmount, TextView label, String points, String winningPrice, String matchId) {
        this.mode = 1;
        this.target = adapter;
        this.dialog = dialog;
        this.contestId = matchType;
        this.matchId = matchAmount;
        this.widget = label;
        this.reason = points;
        this.input = winningPrice;
        this.args = matchId;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte mode = this.mode;
        Serializable args = this.args;
        Object input = this.input;
        Dialog dialog = this.dialog;
        Object target = this.target;
        switch (mode) {
            case 0:
                SelectedMyContestActivity selectedMyContestActivity = (SelectedMyContestActivity) target;
                RadioButton radioButton = (RadioButton) this.widget;
                EditText editText = (EditText) input;
                String[] problem = (String[]) args;
                String contestId = this.contestId;
                String matchId = this.matchId;
                String reason = this.reason;
                if (radioButton.isChecked()) {
                    if (TextUtils.equals(editText.getText().toString().trim(), "")) {
                        editText.setError("Please describe your problem");
                        return;
                    }
                    problem[0] = editText.getText().toString();
                }
                dialog.dismiss();
                try {
                    selectedMyContestActivity.updateErrorResult(contestId, matchId, reason, problem[0]);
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
                adapter.openUserDetailDialog(this.contestId, this.matchId, this.widget, this.reason, inputValue, argsValue);
                return;
        }
    }

    public ClickHandler(SelectedMyContestActivity activity, RadioButton radioButton, EditText editText, String[] strArr, Dialog dialog, String str, String str2, String str3) {
        this.mode = 0;
        this.target = activity;
        this.widget = radioButton;
        this.input = editText;
        this.args = strArr;
        this.dialog = dialog;
        this.contestId = str;
        this.matchId = str2;
        this.reason = str3;
    }
}
