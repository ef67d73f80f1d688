package com.di.battlemaniaV5.ui.activities;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

public class SignInCompleteListener implements OnCompleteListener<AuthResult> {
    private final CreateNewAccount target;
    private final byte kind;

    public SignInCompleteListener(CreateNewAccount target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
    }
}
