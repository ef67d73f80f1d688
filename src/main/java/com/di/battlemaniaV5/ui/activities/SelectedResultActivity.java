package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;
import com.di.battlemaniaV5.utils.UserLocalStore;

public class SelectedResultActivity extends AppCompatActivity {
    public Context context;
    public UserLocalStore userLocalStore;
}
