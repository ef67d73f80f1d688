package com.di.battlemaniaV5.ui.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class AddPlayerSaveListener implements View.OnClickListener {
    private final JoiningMatch target;
    private final EditText arg1;
    private final TextView arg2;
    private final String[] arg3;
    private final int arg4;
    private final Dialog arg5;
    private final byte kind;

    public AddPlayerSaveListener(JoiningMatch target, EditText arg1, TextView arg2, String[] arg3, int arg4, Dialog arg5, byte kind) {
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.arg5 = arg5;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
    }
}
