package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;

public class WithdrawMoneyActivity extends AppCompatActivity {
    public static int REQUEST_CODE;
    public EditText amountInput;
    public Context context;
    public Context localizedContext;
    public String withdrawMethod;
}
