package com.di.battlemaniaV5.ui.activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

public class SignInCompleteListener2 implements OnCompleteListener<AuthResult> {
    private final MainActivity target;
    private final byte kind;

    public SignInCompleteListener2(MainActivity target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
    }
}
