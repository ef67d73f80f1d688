package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;
import com.di.battlemaniaV5.utils.LoadingDialog;
import org.json.JSONArray;
import org.json.JSONObject;

public class TopPlayerActivity extends AppCompatActivity {
    public static int REQUEST_CODE;
    public static int classInit;
    public LoadingDialog loadingDialog;
    public Context localizedContext;

    public void JSON_PARSE_DATA_AFTER_WEBCALLgame(JSONArray p0, JSONObject p1) {
    }
}
