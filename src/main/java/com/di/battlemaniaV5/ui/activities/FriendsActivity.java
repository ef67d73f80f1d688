package com.di.battlemaniaV5.ui.activities;

import android.app.Dialog;
import androidx.appcompat.app.AppCompatActivity;
import org.json.JSONArray;

public class FriendsActivity extends AppCompatActivity {
    public Dialog progressDialog;

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray p0) {
    }
}
