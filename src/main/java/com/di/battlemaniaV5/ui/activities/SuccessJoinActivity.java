package com.di.battlemaniaV5.ui.activities;

import androidx.appcompat.app.AppCompatActivity;

public class SuccessJoinActivity extends AppCompatActivity {
}
