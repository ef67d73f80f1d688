/*
 * Displays one finished match's results. onCreate binds the title, details, own-winnings text and
 * result list to public fields, shows the loading dialog and queues a SelectedResultRequest for
 * match_result/ followed by the id. ResultListener receives the reply through this activity's
 * fields, and ErrorResponseHandler kind 19 receives failures.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

/** A finished match (extra M_ID): its details, every player's kills and winnings, and the member's own. */
public class SelectedResultActivity extends AppCompatActivity {
    public Context context;
    public UserLocalStore userLocalStore;
    public LoadingDialog loadingDialog;
    public TextView titleText;
    public TextView detailsText;
    public TextView myWinningText;
    public LinearLayout resultList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_result);
        // context carries the saved language, and the API base URL below is read from it.
        context = LocaleHelper.setLocale(this);
        userLocalStore = new UserLocalStore(getApplicationContext());
        loadingDialog = new LoadingDialog(this);
        titleText = findViewById(R.id.resulttitle);
        detailsText = findViewById(R.id.resultdetails);
        myWinningText = findViewById(R.id.resultmywin);
        resultList = findViewById(R.id.resultlist);
        // Nothing in this class dismisses the dialog once the request is queued.
        loadingDialog.show();
        // The M_ID extra is appended as it is, so if it is missing the URL ends in the text null.
        Volley.newRequestQueue(getApplicationContext()).add(new SelectedResultRequest(this,
                context.getString(R.string.api) + "match_result/" + getIntent().getStringExtra("M_ID"),
                new ResultListener(this), new ErrorResponseHandler((byte) 19)));
    }
}
