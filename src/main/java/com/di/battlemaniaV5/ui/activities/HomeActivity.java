package com.di.battlemaniaV5.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.di.battlemaniaV5.R;

/** The main shell after sign-in. */
public class HomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
    }
}
