package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;

public class CustomerSupportActivity extends AppCompatActivity {
    public Context localizedContext;
}
