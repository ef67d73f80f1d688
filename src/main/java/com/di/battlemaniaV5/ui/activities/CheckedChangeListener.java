package com.di.battlemaniaV5.ui.activities;

import android.widget.EditText;
import android.widget.RadioGroup;
import com.google.android.material.textfield.TextInputLayout;

public class CheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    private final TextInputLayout target;
    private final EditText arg1;
    private final byte kind;

    public CheckedChangeListener(TextInputLayout target, EditText arg1, byte kind) {
        this.target = target;
        this.arg1 = arg1;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }
}
