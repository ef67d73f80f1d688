package com.di.battlemaniaV5.ui.activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SignInCompleteListener2 implements OnCompleteListener {
    private final MainActivity target;
    private final byte kind;

    public SignInCompleteListener2(MainActivity target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
    }
}
