package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;

public class AppUpdateActivity extends AppCompatActivity {
    public Context context;
    public TextView descriptionText;
    public String downloadUrl;
    public String latestVersion;
    public Context localizedContext;
    public Resources resources;
    public String updateUrl;
}
