package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.UserLocalStore;

public class ReferandEarnActivity extends AppCompatActivity {
    public static int classInit;
    public Context context;
    public TextView descriptionText;
    public LoadingDialog loadingDialog;
    public Resources resources;
    public String shareDescription;
    public String shareMessage;
    public CurrentUser user;
    public UserLocalStore userLocalStore;
}
