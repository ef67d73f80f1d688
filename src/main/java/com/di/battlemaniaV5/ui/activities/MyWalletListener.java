/*
 * Drives the wallet screen, acting both as the pull-to-refresh handler and as the Volley listener
 * for wallet replies. With type 1 it reads the "member", "tot_win" and "tot_withdraw" objects. It
 * then stores walletBalance and joinMoney back on the activity and fills the total, win, join,
 * total-win and total-withdraw views. With any other type it passes the "transaction" array to the
 * activity's JSON_PARSE_DATA_AFTER_WEBCALL. Both paths dismiss the activity's loading dialog.
 */
package com.di.battlemaniaV5.ui.activities;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.di.battlemaniaV5.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public final class MyWalletListener implements SwipeRefreshLayout.OnRefreshListener, Response.Listener {
    /**
     * Chooses the onResponse branch. Only 1 has its own case; every other value is treated as a
     * transaction-list reply.
     */
    public final byte type;
    public final MyWalletActivity activity;

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        MyWalletActivity myWalletActivity = this.activity;
        // The spinner is cleared as soon as refresh() returns, not when any later reply arrives.
        myWalletActivity.swipeRefreshLayout.setRefreshing(true);
        myWalletActivity.refresh();
        myWalletActivity.swipeRefreshLayout.setRefreshing(false);
    }

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        byte b = this.type;
        MyWalletActivity myWalletActivity = this.activity;
        JSONObject jSONObject = (JSONObject) obj;
        switch (b) {
            case 1:
                myWalletActivity.loadingDialog.dismiss();
                try {
                    // The member object is read as text and parsed again. getString on a nested
                    // object yields its JSON text, so this gives back an equal object.
                    JSONObject jSONObject2 = new JSONObject(jSONObject.getString("member"));
                    Log.d("MEMOBJ", String.valueOf(jSONObject2));
                    myWalletActivity.walletBalance = jSONObject2.getString("wallet_balance");
                    myWalletActivity.joinMoney = jSONObject2.getString("join_money");
                    // A JSON null comes back from getString as the text "null". It is turned into
                    // "0" so the number parsing below has a numeric string.
                    if (TextUtils.equals(myWalletActivity.walletBalance, "null")) {
                        myWalletActivity.walletBalance = "0";
                    }
                    if (TextUtils.equals(myWalletActivity.joinMoney, "null")) {
                        myWalletActivity.joinMoney = "0";
                    }
                    // Decimal values are formatted to two places with Locale.US so the separator
                    // is a dot, for example "12.5" becomes "12.50". Other values go through
                    // Integer.parseInt, so for example "007" becomes "7".
                    String winMoney = myWalletActivity.isDecimal(myWalletActivity.walletBalance) ? String.format(Locale.US, "%.2f", Double.valueOf(Double.parseDouble(myWalletActivity.walletBalance))) : String.valueOf(Integer.parseInt(myWalletActivity.walletBalance));
                    String joinMoney = myWalletActivity.isDecimal(myWalletActivity.joinMoney) ? String.format(Locale.US, "%.2f", Double.valueOf(Double.parseDouble(myWalletActivity.joinMoney))) : String.valueOf(Integer.parseInt(myWalletActivity.joinMoney));
                    // Total balance: skip a zero win amount or a negative join amount, otherwise add both
                    String total;
                    // Worked examples: win "0" and join "20" give "20". Win "7" and join "-3" give
                    // "7". Win "10.50" and join "5" take the double path and give "15.5", which is
                    // then shown as "15.50".
                    if (Double.parseDouble(winMoney) == 0) {
                        total = myWalletActivity.isDecimal(joinMoney) ? String.valueOf(Double.parseDouble(joinMoney)) : String.valueOf(Integer.parseInt(joinMoney));
                    } else if (joinMoney.startsWith("-")) {
                        total = myWalletActivity.isDecimal(winMoney) ? String.valueOf(Double.parseDouble(winMoney)) : String.valueOf(Integer.parseInt(winMoney));
                    } else if (myWalletActivity.isDecimal(winMoney) || myWalletActivity.isDecimal(joinMoney)) {
                        total = String.valueOf(Double.parseDouble(winMoney) + Double.parseDouble(joinMoney));
                    } else {
                        total = String.valueOf(Integer.parseInt(winMoney) + Integer.parseInt(joinMoney));
                    }
                    // This format call uses the device's default locale, unlike the Locale.US
                    // calls above, so the decimal separator shown can differ.
                    String format = myWalletActivity.isDecimal(total) ? String.format("%.2f", Double.valueOf(Double.parseDouble(total))) : total;
                    myWalletActivity.totalBalanceText.setText(format);
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    // Builds the label, then a space replaced by a baseline-aligned coin image,
                    // another space and the bold amount. The label string resource is parsed as
                    // HTML.
                    spannableStringBuilder.append(Html.fromHtml(myWalletActivity.resources.getString(R.string.win_money))).append((CharSequence) " ", new ImageSpan(myWalletActivity.getApplicationContext(), R.drawable.resize_coin, 1), 0).append((CharSequence) " ").append(Html.fromHtml("<b>" + winMoney));
                    myWalletActivity.winMoneyText.setText(spannableStringBuilder);
                    SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder();
                    spannableStringBuilder2.append(Html.fromHtml(myWalletActivity.resources.getString(R.string.join_money))).append((CharSequence) " ", new ImageSpan(myWalletActivity.getApplicationContext(), R.drawable.resize_coin, 1), 0).append((CharSequence) " ").append(Html.fromHtml("<b>" + joinMoney));
                    myWalletActivity.joinMoneyText.setText(spannableStringBuilder2);
                    // The total win is shown as "0" when null, to two places when decimal, and as
                    // the raw text otherwise.
                    JSONObject jSONObject3 = new JSONObject(jSONObject.getString("tot_win"));
                    if (TextUtils.equals(jSONObject3.getString("total_win"), "null")) {
                        myWalletActivity.totalWinText.setText("0");
                    } else {
                        boolean P2 = myWalletActivity.isDecimal(jSONObject3.getString("total_win"));
                        TextView textView = myWalletActivity.totalWinText;
                        if (P2) {
                            textView.setText(String.format("%.2f", Double.valueOf(Double.parseDouble(jSONObject3.getString("total_win")))));
                        } else {
                            textView.setText(jSONObject3.getString("total_win"));
                        }
                    }
                    JSONObject jSONObject4 = new JSONObject(jSONObject.getString("tot_withdraw"));
                    // Each outcome returns at once because nothing follows in this case.
                    if (TextUtils.equals(jSONObject4.getString("tot_withdraw"), "null")) {
                        myWalletActivity.totalWithdrawText.setText("0");
                        return;
                    }
                    boolean P3 = myWalletActivity.isDecimal(jSONObject4.getString("tot_withdraw"));
                    TextView textView2 = myWalletActivity.totalWithdrawText;
                    if (P3) {
                        textView2.setText(String.format("%.2f", Double.valueOf(Double.parseDouble(jSONObject4.getString("tot_withdraw")))));
                        return;
                    } else {
                        textView2.setText(jSONObject4.getString("tot_withdraw"));
                        return;
                    }
                } catch (JSONException e2) {
                    // A parse failure keeps the views already updated; views not yet reached keep
                    // their previous text.
                    e2.printStackTrace();
                    return;
                }
            default:
                try {
                    // Any type other than 1 ends here. The dialog is dismissed after the try, so
                    // it closes even when "transaction" is missing.
                    myWalletActivity.JSON_PARSE_DATA_AFTER_WEBCALL(jSONObject.getJSONArray("transaction"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                myWalletActivity.loadingDialog.dismiss();
                return;
        }
    }

    /**
     * Binds the listener to one wallet screen and one reply type.
     */
    public MyWalletListener(MyWalletActivity myWalletActivity, byte b) {
        this.type = b;
        this.activity = myWalletActivity;
    }
}
