package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Button;
import androidx.appcompat.app.AppCompatActivity;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.UserLocalStore;

public class SelectedLotteryActivity extends AppCompatActivity {
    public LoadingDialog loadingDialog;
    public Context localizedContext;
    public Button registerButton;
    public Resources resources;
    public UserLocalStore userLocalStore;
}
