package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.di.battlemaniaV5.utils.LoadingDialog;

public class AboutUsActivity extends AppCompatActivity {
    public View contentView;
    public Context context;
    public LoadingDialog loadingDialog;
    public View noDataView;
}
