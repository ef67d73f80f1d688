package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.di.battlemaniaV5.utils.UserLocalStore;

public class SelectedGameActivity extends AppCompatActivity {
    public static int classInit;
    public Context localizedContext;
    public UserLocalStore userLocalStore;
    public TextView walletBalanceText;

    public boolean isDecimal(String p0) {
        return false;
    }
}
