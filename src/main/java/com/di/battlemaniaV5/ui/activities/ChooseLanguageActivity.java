package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.widget.RadioGroup;
import androidx.appcompat.app.AppCompatActivity;
import com.di.battlemaniaV5.utils.LoadingDialog;
import org.json.JSONArray;

public class ChooseLanguageActivity extends AppCompatActivity {
    public Context context;
    public JSONArray languageArray;
    public RadioGroup languageGroup;
    public LoadingDialog loadingDialog;
    public String selectedLanguage;
}
