/*
 * Shows the refer-and-earn screen: the member's user name as the code, copy and share buttons, and
 * a description loaded from the dashboard endpoint. onCreate sets up the views and listeners,
 * shows the loading dialog, then queues the request, with CallbackDispatcher type 0 taking the
 * answer and ErrorResponseHandler 50 the failure. descriptionText is looked up here and
 * shareDescription is not set in this class.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

/** Refer and earn: the offer's description and the member's promo code (the user name) to copy or share. */
public class ReferandEarnActivity extends AppCompatActivity {
    public static int classInit;
    public Context context;
    public TextView descriptionText;
    public LoadingDialog loadingDialog;
    public Resources resources;
    public String shareDescription;
    public CurrentUser user;
    public UserLocalStore userLocalStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_and_earn);
        // Strings come from the localized context's resources rather than the activity's own, so
        // the stored app language applies to them.
        context = LocaleHelper.setLocale(this);
        resources = context.getResources();
        loadingDialog = new LoadingDialog(this);
        userLocalStore = new UserLocalStore(this);
        user = userLocalStore.getLoggedInUser();
        descriptionText = findViewById(R.id.referdescription);
        ((TextView) findViewById(R.id.promocode)).setText(user.getUsername());
        // The byte selects the action in ReferralClickListener: 0 is wired to the copy view, 1 to
        // the share view.
        findViewById(R.id.copycode).setOnClickListener(new ReferralClickListener(this, (byte) 0));
        findViewById(R.id.sharecode).setOnClickListener(new ReferralClickListener(this, (byte) 1));
        // The dialog is shown before the request is queued so that it is already up when the
        // answer arrives; nothing in this class dismisses it.
        loadingDialog.show();
        Volley.newRequestQueue(getApplicationContext()).add(new ReferEarnHeadersRequest(this, resources.getString(R.string.api) + "dashboard",
                new CallbackDispatcher((byte) 0, this), new ErrorResponseHandler((byte) 50)));
    }
}
