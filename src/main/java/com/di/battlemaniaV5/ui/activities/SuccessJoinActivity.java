/*
 * Confirms a successful join. The message is the joined_match string with MATCH_NAME filled in,
 * taken from resources in the saved language, and OK goes through SuccessJoinClickListener kind 0.
 */
package com.di.battlemaniaV5.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LocaleHelper;

/** Tells the member the join went through (extras MATCH_NAME, MATCH_ID) and leads back to the match. */
public class SuccessJoinActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_join);
        ((TextView) findViewById(R.id.successjointext)).setText(LocaleHelper.setLocale(this).getResources()
                .getString(R.string.joined_match, getIntent().getStringExtra("MATCH_NAME")));
        // Kind 0 reads MATCH_ID from this same intent when it is tapped.
        findViewById(R.id.successjoinok).setOnClickListener(new SuccessJoinClickListener(this, (byte) 0));
    }
}
