package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.di.battlemaniaV5.utils.LoadingDialog;
import org.json.JSONArray;

public class SelectMatchPositionActivity extends AppCompatActivity {
    public Context context;
    public LoadingDialog loadingDialog;
    public String matchData;
    public TextView matchTitleView;

    public void JSON_PARSE_DATA_AFTER_WEBCALL(String p0, JSONArray p1, String p2, String p3, String p4, String p5, String p6) {
    }
}
