package com.di.battlemaniaV5.ui.activities;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.UserLocalStore;
import org.json.JSONArray;

public class SelectedMyContestActivity extends AppCompatActivity {
    public static int DEFAULT_CODE;
    public View actionView;
    public View contentLayout;
    public String customReason;
    public View firstOverlayLayout;
    public LoadingDialog loadingDialog;
    public TextView roomActionButton;
    public String roomCode;
    public View roomCodeLayout;
    public TextView roomCodeView;
    public View secondOverlayLayout;
    public View secondaryActionView;
    public String selectedReason;
    public View statusView;
    public UserLocalStore userLocalStore;

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray p0) {
    }

    public void openErrorDialog(String p0, String p1, String p2) {
    }

    public void openSuccessErrorDialog() {
    }

    public void openSuccessRoomCodeUpdateDialog() {
    }

    public void openSuccessWonDialog() {
    }

    public void updateErrorResult(String p0, String p1, String p2, String p3) throws java.io.IOException {
    }

    public void updateLostResult(String p0, String p1, String p2) {
    }

    public void updateWonResult(String p0, String p1, String p2) throws java.io.IOException {
    }
}
