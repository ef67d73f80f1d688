package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.UserLocalStore;
import org.json.JSONArray;

public class MyReferralsActivity extends AppCompatActivity {
    public LoadingDialog loadingDialog;
    public Context localizedContext;
    public View noDataView;
    public Resources resources;
    public UserLocalStore userLocalStore;

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray p0) {
    }
}
