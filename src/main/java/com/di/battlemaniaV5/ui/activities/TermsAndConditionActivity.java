package com.di.battlemaniaV5.ui.activities;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.di.battlemaniaV5.utils.LoadingDialog;

public class TermsAndConditionActivity extends AppCompatActivity {
    public LoadingDialog loadingDialog;
    public View noDataView;
    public View termsLayout;
    public TextView termsText;
}
