package com.di.battlemaniaV5.ui.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

public class CreateChallengeSubmitListener implements View.OnClickListener {
    public CreateChallengeClickListener clickListener;
    private final CreateChallengeClickListener target;
    private final RadioGroup arg1;
    private final EditText arg2;
    private final EditText arg3;
    private final EditText arg4;
    private final Dialog arg5;
    private final String arg6;

    public CreateChallengeSubmitListener(CreateChallengeClickListener target, RadioGroup arg1, EditText arg2, EditText arg3, EditText arg4, Dialog arg5, String arg6) {
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.arg6 = arg6;
    }

    @Override
    public void onClick(View v) {
    }
}
