/*
 * Shows one lottery: a description fragment and a register button whose state comes from the
 * JOINED extra. If the member has already joined, the button reads registered on a green
 * background and gets no click listener. Otherwise it reads register, and
 * LotteryRegisterClickListener handles the tap.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.ui.fragments.FragmentSelectedLotteryDescription;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;

/** One lottery: its description (from the extras LotteryAdapter sets) and the register button. */
public class SelectedLotteryActivity extends AppCompatActivity {
    public LoadingDialog loadingDialog;
    public Context localizedContext;
    public Button registerButton;
    public Resources resources;
    public UserLocalStore userLocalStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_lottery);
        localizedContext = LocaleHelper.setLocale(this);
        resources = localizedContext.getResources();
        userLocalStore = new UserLocalStore(getApplicationContext());
        loadingDialog = new LoadingDialog(this);
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores it, and adding it again would replace it with a new instance.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.selectedlotterydesc, new FragmentSelectedLotteryDescription()).commit();
        }
        registerButton = findViewById(R.id.lotteryregister);
        // Only the exact string "true" counts as joined; a missing extra is null and shows the
        // register state.
        if ("true".equals(getIntent().getStringExtra("JOINED"))) {
            registerButton.setText(resources.getString(R.string.registered));
            registerButton.setBackgroundColor(getResources().getColor(R.color.newgreen));
        } else {
            registerButton.setText(resources.getString(R.string.register));
            // The listener is attached only in the register branch, so a registered button does
            // nothing when tapped.
            registerButton.setOnClickListener(new LotteryRegisterClickListener(this));
        }
    }
}
