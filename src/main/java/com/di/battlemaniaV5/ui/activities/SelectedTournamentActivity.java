package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.content.res.Resources;
import android.widget.Button;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.di.battlemaniaV5.utils.LoadingDialog;

public class SelectedTournamentActivity extends AppCompatActivity {
    public Context context;
    public String gameName;
    public Button joinButton;
    public String joinStatus;
    public LoadingDialog loadingDialog;
    public Resources localizedResources;
    public String matchId;
    public String matchName;
    public String matchType;
    public String matchUrl;
    public String noOfPlayer;
    public String numberOfPosition;
    public TextView titleView;
    public String total;
    public String url;
}
