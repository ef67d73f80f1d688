/*
 * Wallet screen. onCreate binds the balance texts and transaction list, wires swipe-to-refresh and
 * the back, add-money and withdraw buttons, then calls refresh. refresh puts the summary and
 * transaction requests on one shared queue. Their listeners fill the totals and call
 * JSON_PARSE_DATA_AFTER_WEBCALL to rebuild the list. onBackPressed returns to whichever screen the
 * FROM extra names.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LoadingDialog;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The wallet: total, win and join money, total win and withdrawn, and the transactions. */
public class MyWalletActivity extends AppCompatActivity {
    /**
     * joinMoney and walletBalance are plain public strings; nothing in this class assigns them.
     */
    public String joinMoney;
    public TextView joinMoneyText;
    public LoadingDialog loadingDialog;
    public Context localizedContext;
    public RequestQueue requestQueue;
    public Resources resources;
    public SwipeRefreshLayout swipeRefreshLayout;
    public TextView totalBalanceText;
    public TextView totalWinText;
    public TextView totalWithdrawText;
    public LinearLayout transactionList;
    public UserLocalStore userLocalStore;
    public String walletBalance;
    public TextView winMoneyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        localizedContext = LocaleHelper.setLocale(this);
        resources = localizedContext.getResources();
        loadingDialog = new LoadingDialog(this);
        userLocalStore = new UserLocalStore(getApplicationContext());
        totalBalanceText = findViewById(R.id.walletbalance);
        winMoneyText = findViewById(R.id.winmoney);
        joinMoneyText = findViewById(R.id.joinmoney);
        totalWinText = findViewById(R.id.totalwin);
        totalWithdrawText = findViewById(R.id.totalwithdraw);
        transactionList = findViewById(R.id.transactionlist);
        swipeRefreshLayout = findViewById(R.id.walletrefresh);
        swipeRefreshLayout.setOnRefreshListener(new MyWalletListener(this, (byte) 0));
        findViewById(R.id.backfromwallet).setOnClickListener(new MyWalletClickListener(this, (byte) 0));
        findViewById(R.id.addmoney).setOnClickListener(new MyWalletClickListener(this, (byte) 1));
        findViewById(R.id.withdrawmoney).setOnClickListener(new MyWalletClickListener(this, (byte) 2));
        // One queue is created and kept, so every refresh reuses it instead of building a new one.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        // This must come after the views and the queue are set, since refresh and its listeners
        // use both.
        refresh();
    }

    /** Loads the summary (MyWalletListener type 1) and the transactions (type 0). */
    public void refresh() {
        // The two requests are independent, so their replies may arrive in either order.
        loadingDialog.show();
        String api = resources.getString(R.string.api);
        requestQueue.add(new WalletSummaryRequest(this, api + "my_wallet", new MyWalletListener(this, (byte) 1), new ErrorResponseHandler((byte) 0)));
        requestQueue.add(new WalletTransactionsRequest(this, api + "transaction", new MyWalletListener(this, (byte) 0), new ErrorResponseHandler((byte) 0)));
    }

    public void JSON_PARSE_DATA_AFTER_WEBCALL(JSONArray array) {
        // The list is cleared first so a swipe refresh replaces the rows instead of appending
        // duplicates.
        transactionList.removeAllViews();
        for (int i = 0; i < array.length(); i++) {
            try {
                JSONObject t = array.getJSONObject(i);
                View row = LayoutInflater.from(this).inflate(R.layout.wallet_transaction_row, transactionList, false);
                ((TextView) row.findViewById(R.id.transactionnote)).setText(t.getString("note"));
                ((TextView) row.findViewById(R.id.transactiondate)).setText(t.getString("date"));
                ((TextView) row.findViewById(R.id.transactionamount)).setText((t.getString("type").equals("debit") ? "- " : "+ ") + t.getString("amount"));
                transactionList.addView(row);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // This uses the raw array length, so an array whose entries all fail to parse still hides
        // the empty message.
        findViewById(R.id.notransaction).setVisibility(array.length() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns true when the text contains a dot: "10.5" gives true and "10" gives false. No other
     * check is made.
     */
    public boolean isDecimal(String value) {
        return value.contains(".");
    }

    /** Back goes where the wallet was opened from: the lottery screen, or the home tab (N) of FROM. */
    @Override
    public void onBackPressed() {
        // String.valueOf turns a missing extra into the text "null", so there is no crash and
        // control falls to the home branch.
        String from = String.valueOf(getIntent().getStringExtra("FROM"));
        Intent intent;
        // The test is endsWith, so any FROM value ending in LOTTERY returns to the lottery screen.
        if (from.endsWith("LOTTERY")) {
            intent = new Intent(getApplicationContext(), LotteryActivity.class);
        } else {
            intent = new Intent(getApplicationContext(), HomeActivity.class);
            // PLAY maps to tab "0" and EARN to "1". Anything else, including a missing extra, maps
            // to "2".
            intent.putExtra("N", from.equals("PLAY") ? "0" : from.equals("EARN") ? "1" : "2");
        }
        startActivity(intent);
        // finish removes the wallet from the back stack, so pressing back on the target screen
        // does not come back here.
        finish();
    }
}
