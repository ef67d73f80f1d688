package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.UserLocalStore;

public class JoiningMatch extends AppCompatActivity {
    public static int REQUEST_CODE;
    public TextView balanceText;
    public LoadingDialog loadingDialog;
    public Context localizedContext;
    public String playerLabel;
    public Resources resources;
    public UserLocalStore userLocalStore;

    public boolean isDecimal(String p0) {
        return false;
    }
}
