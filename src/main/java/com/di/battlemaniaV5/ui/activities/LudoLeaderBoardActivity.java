package com.di.battlemaniaV5.ui.activities;

import androidx.appcompat.app.AppCompatActivity;
import com.di.battlemaniaV5.utils.LoadingDialog;
import org.json.JSONArray;

public class LudoLeaderBoardActivity extends AppCompatActivity {
    public LoadingDialog loadingDialog;

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray p0) {
    }
}
