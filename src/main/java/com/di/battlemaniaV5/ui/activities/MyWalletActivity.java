package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.content.res.Resources;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.UserLocalStore;
import org.json.JSONArray;

public class MyWalletActivity extends AppCompatActivity {
    public String joinMoney;
    public TextView joinMoneyText;
    public LoadingDialog loadingDialog;
    public Context localizedContext;
    public Resources resources;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView totalBalanceText;
    public TextView totalWinText;
    public TextView totalWithdrawText;
    public UserLocalStore userLocalStore;
    public String walletBalance;
    public TextView winMoneyText;

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray p0) {
    }

    public boolean isDecimal(String p0) {
        return false;
    }

    public void refresh() {
    }
}
