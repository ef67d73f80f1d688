package com.di.battlemaniaV5.ui.activities;

public class SignInCompleteListener {
    private final CreateNewAccount target;
    private final byte kind;

    public SignInCompleteListener(CreateNewAccount target, byte kind) {
        this.target = target;
        this.kind = kind;
    }
}
