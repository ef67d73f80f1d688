package com.di.battlemaniaV5.ui.activities;

import android.widget.EditText;
import androidx.appcompat.app.AppCompatActivity;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.UserLocalStore;
import com.google.firebase.database.DatabaseReference;

public class LudoChatActivity extends AppCompatActivity {
    public DatabaseReference chatReference;
    public EditText messageInput;
    public String notificationTarget;
    public CurrentUser user;
    public UserLocalStore userLocalStore;

    public void fireabse_push_noti(String p0) {
    }
}
