package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.webkit.WebChromeClient;

import androidx.appcompat.app.AppCompatActivity;
import com.di.battlemaniaV5.utils.LoadingDialog;
import org.json.JSONArray;

public class HowtoActivity extends AppCompatActivity {
    public Context context;
    public LoadingDialog loadingDialog;

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray p0) {
    }

    public class MyCrome extends WebChromeClient {
    }
}
