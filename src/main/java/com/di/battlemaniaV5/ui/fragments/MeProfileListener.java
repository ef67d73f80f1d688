/*
 * Handles Volley replies for the Me screen, with mode choosing how a JSON reply is used. Mode 0
 * reads the member profile. It stores the share text and OTP flag in preferences, computes the
 * shown balance from wallet and join money, loads the avatar and fills the match, kill and win
 * totals, then closes the loading dialog. Any other mode only shows the version string. Errors are
 * logged and also close the loading dialog.
 */
package com.di.battlemaniaV5.ui.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

public final class MeProfileListener implements Response.Listener, Response.ErrorListener {
    /**
     * 0 selects the profile branch, and any other value selects the version branch.
     */
    public final byte mode;
    public final MeFragment meFragment;

    public MeProfileListener(final MeFragment meFragment, final byte mode) {
        this.mode = mode;
        this.meFragment = meFragment;
    }

    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        // Errors are logged, with the persisted locale appended, and the loading dialog is closed.
        Log.e("error", volleyError.toString() + "*******************************************" + LocaleHelper.getPersist(this.meFragment.context));
        this.meFragment.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(final Object o) {
        // The reply is cast to JSONObject, so the request using this listener must deliver one.
        final JSONObject jsonObject = (JSONObject) o;
        switch (mode) {
            default: {
                try {
                    // This branch leaves the loading dialog open. Only mode 0 and errors dismiss
                    // it.
                    meFragment.versionText.setText(meFragment.resources.getString(R.string.version) + " : " + jsonObject.getString("version"));
                } catch (JSONException ex4) {
                    ex4.printStackTrace();
                }
                return;
            }
            case 0: {
                try {
                    // web_config arrives as a string holding JSON, so it is parsed here and again
                    // for the OTP flag. The share text is kept on the fragment and copied to the
                    // sharedesc preferences.
                    meFragment.shareDescription = new JSONObject(jsonObject.getString("web_config")).getString("share_description");
                    final SharedPreferences.Editor edit = meFragment.context.getSharedPreferences("sharedesc", Context.MODE_PRIVATE).edit();
                    edit.putString("sharedescription", meFragment.shareDescription);
                    edit.apply();
                    // optString falls back to "no" when web_config has no otp key. The getString
                    // calls, by contrast, throw and skip the rest of the branch.
                    meFragment.context.getSharedPreferences("SMINFO", Context.MODE_PRIVATE).edit().putString("otp", new JSONObject(jsonObject.getString("web_config")).optString("otp", "no")).apply();
                    final JSONObject member = new JSONObject(jsonObject.getString("member"));
                    String walletBalance = member.getString("wallet_balance");
                    String joinMoney = member.getString("join_money");
                    // A JSON null read through getString comes back as the text "null", and both
                    // amounts treat it as zero.
                    if (TextUtils.equals(walletBalance, "null")) {
                        walletBalance = "0";
                    }
                    if (TextUtils.equals(joinMoney, "null")) {
                        joinMoney = "0";
                    }
                    // Each amount is normalised. If isDecimal reports it, it is reformatted to two
                    // places with Locale.US, which keeps a dot separator. Otherwise it is reparsed
                    // as an int, so "007" becomes "7".
                    if (meFragment.isDecimal(walletBalance)) {
                        walletBalance = String.format(Locale.US, "%.2f", Double.parseDouble(walletBalance));
                    } else {
                        walletBalance = String.valueOf(Integer.parseInt(walletBalance));
                    }
                    if (meFragment.isDecimal(joinMoney)) {
                        joinMoney = String.format(Locale.US, "%.2f", Double.parseDouble(joinMoney));
                    } else {
                        joinMoney = String.valueOf(Integer.parseInt(joinMoney));
                    }
                    String balance;
                    // Shown balance: a zero wallet shows only join money, and
                    // negative join money shows only the wallet. Otherwise they are summed, so 10
                    // and 5 show 15, and 0 and 5 show 5.
                    if (Double.parseDouble(walletBalance) == 0) {
                        if (meFragment.isDecimal(joinMoney)) {
                            balance = String.valueOf(Double.parseDouble(joinMoney));
                        } else {
                            balance = String.valueOf(Integer.parseInt(joinMoney));
                        }
                    } else if (joinMoney.startsWith("-")) {
                        if (meFragment.isDecimal(walletBalance)) {
                            balance = String.valueOf(Double.parseDouble(walletBalance));
                        } else {
                            balance = String.valueOf(Integer.parseInt(walletBalance));
                        }
                    } else if (meFragment.isDecimal(walletBalance) || meFragment.isDecimal(joinMoney)) {
                        // If either amount is decimal, double arithmetic is used, so "10.50" and
                        // "5" give 15.5. Two integers stay integer, so "10" and "5" give "15".
                        balance = String.valueOf(Double.parseDouble(walletBalance) + Double.parseDouble(joinMoney));
                    } else {
                        balance = String.valueOf(Integer.parseInt(walletBalance) + Integer.parseInt(joinMoney));
                    }
                    // When isDecimal accepts a total, it is formatted to two places using the
                    // default locale, unlike the Locale.US formatting above, so 15.5 becomes
                    // "15.50".
                    if (meFragment.isDecimal(balance)) {
                        balance = String.format("%.2f", Double.parseDouble(balance));
                    }
                    meFragment.userNameText.setText(member.getString("user_name"));
                    // The raw image URL is kept on the fragment. Picasso loads it only when it is
                    // neither "null" nor empty, fits it to the view and shows a placeholder while
                    // loading.
                    meFragment.profileImage = member.getString("profile_image");
                    if (!meFragment.profileImage.equals("null") && !meFragment.profileImage.isEmpty()) {
                        Picasso.get().load(Uri.parse(meFragment.profileImage)).placeholder(R.drawable.logo_space).fit().into(meFragment.profileImageView);
                    }
                    meFragment.walletBalanceText.setText(balance);
                    // Each total is a nested JSON object carried as a string, and a "null" value
                    // is shown as 0.
                    final JSONObject matchTotals = new JSONObject(jsonObject.getString("tot_match_play"));
                    if (TextUtils.equals(matchTotals.getString("total_match"), "null")) {
                        meFragment.totalMatchText.setText("0");
                    } else {
                        meFragment.totalMatchText.setText(matchTotals.getString("total_match"));
                    }
                    final JSONObject killTotals = new JSONObject(jsonObject.getString("tot_kill"));
                    if (TextUtils.equals(killTotals.getString("total_kill"), "null")) {
                        meFragment.totalKillText.setText("0");
                    } else {
                        meFragment.totalKillText.setText(killTotals.getString("total_kill"));
                    }
                    final JSONObject winTotals = new JSONObject(jsonObject.getString("tot_win"));
                    if (TextUtils.equals(winTotals.getString("total_win"), "null")) {
                        meFragment.totalWinText.setText("0");
                    } else if (meFragment.isDecimal(winTotals.getString("total_win"))) {
                        meFragment.totalWinText.setText(String.format("%.2f", Double.parseDouble(winTotals.getString("total_win"))));
                    } else {
                        meFragment.totalWinText.setText(winTotals.getString("total_win"));
                    }
                } catch (JSONException ex3) {
                    ex3.printStackTrace();
                }
                // This runs after the catch, so the loading dialog closes even when parsing
                // stopped part-way with a JSONException.
                meFragment.loadingDialog.dismiss();
                return;
            }
        }
    }
}
