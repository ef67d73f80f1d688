package com.di.battlemaniaV5.ui.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import org.json.JSONObject;

public class EditNameCallback implements View.OnClickListener {
    public EditPlayerNameListener parent;
    private final EditPlayerNameListener target;
    private final EditText arg1;
    private final JSONObject arg2;
    private final Dialog arg3;

    public EditNameCallback(EditPlayerNameListener target, EditText arg1, JSONObject arg2, Dialog arg3) {
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public void onClick(View v) {
    }
}
