package com.di.battlemaniaV5.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

public class TronActivity extends AppCompatActivity {
    public static int REQUEST_CODE;
}
