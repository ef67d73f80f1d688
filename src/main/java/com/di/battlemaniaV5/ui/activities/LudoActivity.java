package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.widget.EditText;
import android.widget.ImageView;
import androidx.appcompat.app.AppCompatActivity;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.UserLocalStore;

public class LudoActivity extends AppCompatActivity {
    public ImageView clearSearchView;
    public Context context;
    public LoadingDialog loadingDialog;
    public ImageView searchIcon;
    public EditText searchInput;
    public UserLocalStore userLocalStore;

    public void searchdisable() {
    }
}
