/*
 * Routes callbacks from several libraries and app screens through one class: each instance pairs a
 * byte kind with a target object and, when a listener fires, casts target to the type that
 * listener expects and acts on it. Volley success and error responses are the only paths that
 * branch on kind; they parse the JSON reply, dismiss the screen's loading dialog and fill its
 * views, start another activity or show a toast. The other methods act on target directly:
 * resolving a trusted web activity connection future, deleting stored payment analytics rows,
 * taking a picked screenshot URI, handing keyboard content to a view, and recording choices made
 * in payment bottom sheets. Nothing checks target's type, so each instance must be built with the
 * kind and target that match the listener it is registered as.
 */
package androidx.browser.trusted;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.app.SharedElementCallback;
import androidx.core.content.FileProvider;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.cashfree.pg.base.IAction;
import com.cashfree.pg.cf_analytics.database.PaymentEvent;
import com.cashfree.pg.core.api.network.request.INetworkDetails;
import com.cashfree.pg.core.api.state.PaymentMode;
import com.cashfree.pg.core.api.ui.PaymentInitiationData;
import com.cashfree.pg.core.hidden.payment.handler.BasePaymentHandler;
import com.cashfree.pg.core.hidden.payment.handler.GooglePlayIntegrityHandler;
import com.cashfree.pg.network.INetworkChecks;
import com.cashfree.pg.ui.hidden.checkout.dialog.NBAppsBottomSheetDialog;
import com.cashfree.pg.ui.hidden.checkout.dialog.QuickCheckoutBottomSheetDialog;
import com.cashfree.pg.ui.hidden.checkout.dialog.UPIAppsBottomSheetDialog;
import com.cashfree.pg.ui.hidden.checkout.subview.payment.NetBankingView;
import com.cashfree.pg.ui.hidden.checkout.subview.payment.UPIView;
import com.cashfree.pg.ui.hidden.seamless.adapter.UPISeamlessAdapter;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.ui.activities.AddMoneyActivity;
import com.di.battlemaniaV5.ui.activities.AnnouncementActivity;
import com.di.battlemaniaV5.ui.activities.ApiHelper;
import com.di.battlemaniaV5.ui.activities.AppUpdateActivity;
import com.di.battlemaniaV5.ui.activities.ChooseLanguageActivity;
import com.di.battlemaniaV5.ui.activities.FirstActivity;
import com.di.battlemaniaV5.ui.activities.HowtoActivity;
import com.di.battlemaniaV5.ui.activities.JoiningMatch;
import com.di.battlemaniaV5.ui.activities.LeaderboardActivity;
import com.di.battlemaniaV5.ui.activities.LotteryActivity;
import com.di.battlemaniaV5.ui.activities.LudoChatActivity;
import com.di.battlemaniaV5.ui.activities.LudoLeaderBoardActivity;
import com.di.battlemaniaV5.ui.activities.LudoNotificationActivity;
import com.di.battlemaniaV5.ui.activities.MainActivity;
import com.di.battlemaniaV5.ui.activities.MyOrderActivity;
import com.di.battlemaniaV5.ui.activities.MyProfileActivity;
import com.di.battlemaniaV5.ui.activities.MyStatisticsActivity;
import com.di.battlemaniaV5.ui.activities.OfflinePaymentActivity;
import com.di.battlemaniaV5.ui.activities.PaystackCallback;
import com.di.battlemaniaV5.ui.activities.PlaceOrderClickListener;
import com.di.battlemaniaV5.ui.activities.ProductActivity;
import com.di.battlemaniaV5.ui.activities.ProductOrderActivity;
import com.di.battlemaniaV5.ui.activities.ProfileResponseListener;
import com.di.battlemaniaV5.ui.activities.SuccessOrderActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.integrity.IntegrityTokenResponse;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shared callback implementation; {@code kind} selects which behaviour the Volley listeners run
 * and {@code target} holds the object the callback works on.
 */
public final class a implements CallbackToFutureAdapter.Resolver, SharedElementCallback.OnSharedElementsReadyListener, InputConnectionCompat.OnCommitContentListener, IAction, INetworkChecks, OnSuccessListener, OnFailureListener, NBAppsBottomSheetDialog.NBAdapter.NBAppSelectListener, QuickCheckoutBottomSheetDialog.QuickCheckoutAdapter.QuickCheckoutItemListener, UPIAppsBottomSheetDialog.UPIAdapter.UPIAppSelectListener, ActivityResultCallback, Response.ErrorListener, Response.Listener {
    /**
     * Set at construction and never changed. onResponse and onErrorResponse switch on it, and each
     * case casts target to a different class, so a kind paired with the wrong target fails with
     * ClassCastException only when the callback fires.
     */
    public final byte kind;
    /**
     * Every callback acts on this object. Its required type depends on which interface method is
     * called and, for the Volley methods, on kind. Because it is final, one instance always works
     * on the same screen, dialog or store.
     */
    public final Object target;

    /**
     * Stores both values without checking them; a mismatch between kind and target surfaces only
     * when a callback casts target.
     */
    public a(byte kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    // Shows the wallet balance plus join money on the product order screen.
    private final void showOrderBalance(Object obj) {
        // Called from onResponse for kind 28; target must be a ProductOrderActivity and obj a
        // JSONObject.
        ProductOrderActivity productOrderActivity = (ProductOrderActivity) this.target;
        JSONObject response = (JSONObject) obj;
        // The dialog is dismissed before parsing, so it closes even when the JSON is malformed and
        // the catch below only logs.
        productOrderActivity.loadingDialog.dismiss();
        try {
            JSONObject member = new JSONObject(response.getString("member"));
            String walletBalance = member.getString("wallet_balance");
            String joinMoney = member.getString("join_money");
            // org.json returns the text "null" for a JSON null, so both amounts fall back to "0"
            // before any number parsing.
            if (TextUtils.equals(walletBalance, "null")) {
                walletBalance = "0";
            }
            if (TextUtils.equals(joinMoney, "null")) {
                joinMoney = "0";
            }
            // Each amount is normalised separately: decimals are rounded to two places with
            // Locale.US, so the separator is always a dot, and whole numbers are reparsed as int.
            // For example, "7.5" becomes "7.50" when isDecimal accepts it, and "7" stays "7".
            boolean isBalanceDecimal = productOrderActivity.isDecimal(walletBalance);
            String balance = isBalanceDecimal ? String.format(Locale.US, "%.2f", Double.valueOf(Double.parseDouble(walletBalance))) : String.valueOf(Integer.parseInt(walletBalance));
            boolean isJoinMoneyDecimal = productOrderActivity.isDecimal(joinMoney);
            String joinAmount = isJoinMoneyDecimal ? String.format(Locale.US, "%.2f", Double.valueOf(Double.parseDouble(joinMoney))) : String.valueOf(Integer.parseInt(joinMoney));
            // Three cases pick the total. A zero balance shows the join amount alone, a negative
            // join amount shows the balance alone, and otherwise both are added. The sum uses
            // double arithmetic if either value is decimal and int arithmetic if neither is.
            // Traced: balance "10", join "5" gives "15"; balance "10", join "2.50" gives "12.5";
            // balance "0", join "3" gives "3"; balance "10", join "-3" gives "10".
            String total = Double.parseDouble(balance) == 0 ? productOrderActivity.isDecimal(joinAmount) ? String.valueOf(Double.parseDouble(joinAmount)) : String.valueOf(Integer.parseInt(joinAmount)) : joinAmount.startsWith("-") ? productOrderActivity.isDecimal(balance) ? String.valueOf(Double.parseDouble(balance)) : String.valueOf(Integer.parseInt(balance)) : (productOrderActivity.isDecimal(balance) || productOrderActivity.isDecimal(joinAmount)) ? String.valueOf(Double.parseDouble(balance) + Double.parseDouble(joinAmount)) : String.valueOf((Integer.parseInt(balance) + Integer.parseInt(joinAmount)));
            // Re-rounds a decimal sum to two places, so "12.5" from the example above is shown as
            // "12.50". This format call has no Locale argument, so it follows the device locale.
            if (productOrderActivity.isDecimal(total)) {
                total = String.format("%.2f", Double.valueOf(Double.parseDouble(total)));
            }
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // The label is the localized balance prefix, a coin drawable drawn as an ImageSpan
            // over one space, another space, then the total in bold.
            spannableStringBuilder.append(Html.fromHtml(productOrderActivity.resources.getString(R.string.your_current_balance__))).append(" ", new ImageSpan(productOrderActivity.getApplicationContext(), R.drawable.resize_coin1617, ImageSpan.ALIGN_BASELINE), 0).append(" ").append(Html.fromHtml("<b>" + total));
            productOrderActivity.balanceText.setText(spannableStringBuilder);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves a connection future according to holder.b. State 0 adds the completer to holder.d
     * and returns without completing it. State 1 completes it at once with the connection in
     * holder.c. State 2 and unknown values throw IllegalStateException, and state 3 rethrows the
     * exception stored in holder.e. An exception thrown here fails the future instead of
     * completing it. The returned string is only the debug label CallbackToFutureAdapter attaches
     * to the future.
     */
    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) throws Exception {
        ConnectionHolder holder = (ConnectionHolder) this.target;
        byte state = holder.b;
        if (state == 0) {
            holder.d.add(completer);
            return "ConnectionHolder, state = " + ((int) holder.b);
        }
        if (state == 1) {
            TrustedWebActivityServiceConnection trustedWebActivityServiceConnection = holder.c;
            // State 1 without a connection object counts as inconsistent, so the future fails
            // instead of completing with null.
            if (trustedWebActivityServiceConnection == null) {
                throw new IllegalStateException("ConnectionHolder state is incorrect.");
            }
            completer.set(trustedWebActivityServiceConnection);
            return "ConnectionHolder, state = " + ((int) holder.b);
        }
        if (state != 2) {
            if (state == 3) {
                throw holder.e;
            }
            throw new IllegalStateException("Connection state is invalid");
        }
        throw new IllegalStateException("Service has been disconnected.");
    }

    /**
     * Removes one event from all three analytics tables by matching the event token against each
     * table's _id column; a token with no matching rows deletes nothing. The database obtained
     * from the helper is closed before returning.
     */
    public void b(PaymentEvent paymentEvent) {
        com.cashfree.pg.cf_analytics.CFEventStore eventStore = (com.cashfree.pg.cf_analytics.CFEventStore) this.target;
        SQLiteDatabase writableDatabase = eventStore.databaseHelper.getWritableDatabase();
        // One selection-argument array serves all three deletes, binding the token to the ?
        // placeholder rather than splicing it into the SQL.
        String[] ids = {paymentEvent.getToken()};
        writableDatabase.delete("PAYMENT_EVENT", "_id = ?", ids);
        writableDatabase.delete("USER_EVENT", "_id = ?", ids);
        writableDatabase.delete("USER_EXCEPTION", "_id = ?", ids);
        writableDatabase.close();
    }

    /**
     * Delegates the check to the INetworkDetails held in target; kind is ignored.
     */
    @Override // com.cashfree.pg.network.INetworkChecks
    public boolean isNetworkConnected() {
        return ((INetworkDetails) this.target).isNetworkConnected();
    }

    /**
     * Receives the URI picked for the offline payment screenshot; target must be an
     * OfflinePaymentActivity.
     */
    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        OfflinePaymentActivity offlinePaymentActivity = (OfflinePaymentActivity) this.target;
        Uri uri = (Uri) obj;
        // A null result means nothing was picked, so the previous selection and button text stay
        // as they were.
        if (uri == null) {
            return;
        }
        offlinePaymentActivity.screenshotUri = uri;
        // Taking a persistable read grant keeps access to the URI across process restarts.
        // Providers that do not offer persistable grants throw; that is swallowed, so the
        // selection still counts.
        try {
            offlinePaymentActivity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (Exception unused) {
        }
        // The button text is the visible sign that a screenshot is ready, and the URI string goes
        // into its content description.
        offlinePaymentActivity.uploadButton.setText("SCREENSHOT SELECTED ✓");
        offlinePaymentActivity.uploadButton.setContentDescription(uri.toString());
        Toast.makeText(offlinePaymentActivity, "Screenshot selected", Toast.LENGTH_SHORT).show();
    }

    /**
     * Flips the adapter's n flag, calls b() and redraws every row with notifyDataSetChanged; the
     * argument passed to the action is ignored.
     */
    @Override // com.cashfree.pg.base.IAction
    public void onAction(Object obj) {
        UPISeamlessAdapter seamlessAdapter = (UPISeamlessAdapter) this.target;
        seamlessAdapter.n = !seamlessAdapter.n;
        seamlessAdapter.b();
        seamlessAdapter.notifyDataSetChanged();
    }

    /**
     * Passes content committed by a keyboard into the view's receive-content pipeline; target must
     * be a View.
     */
    @Override // androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle bundle) {
        View view = (View) this.target;
        // requestPermission is called only when the keyboard asks for a read grant. If that call
        // throws, the content is refused by returning false and nothing reaches the view.
        if ((flags & InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfoCompat.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            // The platform content-info object is stored in a copy of the extras, so the caller's
            // Bundle is never modified; a null Bundle gets a fresh one.
            Parcelable unwrap = (Parcelable) inputContentInfoCompat.unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", unwrap);
        }
        // The content URI and description become a single-item ClipData tagged as coming from the
        // input method. performReceiveContent returns whatever the view did not consume, so null
        // means everything was accepted and the method reports true; any leftover reports false.
        if (ViewCompat.performReceiveContent(view, new ContentInfoCompat.Builder(new ClipData(inputContentInfoCompat.getDescription(), new ClipData.Item(inputContentInfoCompat.getContentUri())), ContentInfoCompat.SOURCE_INPUT_METHOD).setLinkUri(inputContentInfoCompat.getLinkUri()).setExtras(bundle).build()) == null) {
            return true;
        }
        return false;
    }

    /**
     * Error side of the Volley requests. Kind 11 handles the AddMoneyActivity payment request, and
     * every other kind treats target as a LudoChatActivity.
     */
    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        switch (this.kind) {
            case 11:
                // The activity is reached through the PaystackCallback held as target.
                AddMoneyActivity addMoneyActivity = ((PaystackCallback) this.target).activity;
                ApiHelper.logError(volleyError, new StringBuilder("error"), "**VolleyError");
                // On a timeout, the same request object is queued again with caching off, and each
                // further timeout queues it once more. Every other error is only logged.
                if (volleyError instanceof TimeoutError) {
                    addMoneyActivity.paystackRequest.setShouldCache(false);
                    addMoneyActivity.requestQueue.add(addMoneyActivity.paystackRequest);
                    return;
                }
                return;
            default:
                Context context = (LudoChatActivity) this.target;
                // Shows the server's "failure" message from the error body. A missing network
                // response, a missing body, or a body that is not JSON with a failure field all
                // end silently.
                NetworkResponse networkResponse = volleyError.networkResponse;
                if (networkResponse != null) {
                    byte[] data = networkResponse.data;
                    if (data != null) {
                        try {
                            // The body bytes are decoded with the platform default charset, which
                            // is UTF-8 on Android. For example, a body {"failure":"Room closed"}
                            // shows the toast "Room closed".
                            String failure = new JSONObject(new String(data)).getString("failure");
                            Context applicationContext = context.getApplicationContext();
                            Toast.makeText(applicationContext, failure, Toast.LENGTH_SHORT).show();
                            return;
                        } catch (JSONException unused) {
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Passes the handler held in target and the failure to GooglePlayIntegrityHandler.b; kind is
     * ignored.
     */
    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        GooglePlayIntegrityHandler.b((GooglePlayIntegrityHandler) this.target, exc);
    }

    /**
     * Success side of the Volley requests: kind picks the screen, target is cast to it, and obj is
     * always treated as a JSONObject. Kinds without a case fall to the default branch.
     */
    @Override // com.android.volley.Response.Listener
    public void onResponse(Object obj) {
        switch (this.kind) {
            case 12:
                AnnouncementActivity announcementActivity = (AnnouncementActivity) this.target;
                JSONObject announcementResponse = (JSONObject) obj;
                try {
                    announcementActivity.JSON_PARSE_DATA_AFTER_WEBCALLannounccement(announcementResponse.getJSONArray("announcement"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Sits after the try, so the loading dialog closes even when "announcement" is
                // missing or is not an array.
                announcementActivity.loadingDialog.dismiss();
                return;
            case 13:
                AppUpdateActivity appUpdateActivity = (AppUpdateActivity) this.target;
                JSONObject updateResponse = (JSONObject) obj;
                try {
                    // version and url are stored on the activity before the description is read,
                    // so they stay set even if a later key is missing.
                    appUpdateActivity.latestVersion = updateResponse.getString("version");
                    appUpdateActivity.downloadUrl = updateResponse.getString("url");
                    appUpdateActivity.descriptionText.setText(Html.fromHtml(updateResponse.getString("description")));
                    appUpdateActivity.descriptionText.setClickable(true);
                    // LinkMovementMethod makes the links in the HTML description tappable.
                    appUpdateActivity.descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
                    StringBuilder sb = new StringBuilder();
                    sb.append(appUpdateActivity.resources.getString(R.string.app_name));
                    sb.append("-");
                    sb.append(appUpdateActivity.latestVersion);
                    sb.append(".apk");
                    // The expected file name is the app name resource, a dash, the version and
                    // ".apk". For version "2.1" that gives "<app name>-2.1.apk", looked up in the
                    // public Downloads folder.
                    String apkName = sb.toString();
                    String apkPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/" + apkName;
                    Log.d("Path", apkPath);
                    // Only an already-downloaded file is opened. If it is absent, a toast says so
                    // and nothing is downloaded here.
                    if (new File(apkPath).exists()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The file is exposed through the app's FileProvider authority with the
                        // package-archive MIME type. The installer therefore receives a content
                        // URI with a temporary read grant instead of a file path.
                        intent.setDataAndType(FileProvider.getUriForFile(appUpdateActivity.getApplicationContext(), "com.di.battlemaniaV5.provider", new File(apkPath)), "application/vnd.android.package-archive");
                        // NEW_TASK is required because the activity is started from the
                        // application context rather than from an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        try {
                            appUpdateActivity.getApplicationContext().startActivity(intent);
                            return;
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            Log.e("TAG", "Error in opening the file!");
                            return;
                        }
                    }
                    Toast.makeText(appUpdateActivity.getApplicationContext(), appUpdateActivity.resources.getString(R.string.app_not_found_in_download), Toast.LENGTH_LONG).show();
                    return;
                } catch (JSONException unused) {
                    return;
                }
            case 14:
                // Builds one radio button per supported language, in the order the JSON object's
                // keys iterate.
                ChooseLanguageActivity chooseLanguageActivity = (ChooseLanguageActivity) this.target;
                JSONObject languageResponse = (JSONObject) obj;
                try {
                    Log.d("language", String.valueOf(languageResponse));
                    JSONObject supportedLanguages = languageResponse.getJSONObject("supported_language");
                    Iterator<String> keys = supportedLanguages.keys();
                    int index = 0;
                    while (keys.hasNext()) {
                        String key = keys.next();
                        // Each language is appended to languageArray as its own one-key object,
                        // such as {"en":"english"}.
                        JSONObject languageEntry = new JSONObject();
                        languageEntry.put(key, supportedLanguages.get(key));
                        chooseLanguageActivity.languageArray.put(languageEntry);
                        RadioButton radioButton = new RadioButton(chooseLanguageActivity);
                        Log.d(chooseLanguageActivity.selectedLanguage, key);
                        // The button whose key equals the saved selectedLanguage starts checked.
                        // TextUtils.equals treats two nulls as equal and a single null as unequal.
                        if (TextUtils.equals(chooseLanguageActivity.selectedLanguage, key)) {
                            radioButton.setChecked(true);
                        }
                        // Ids run 0, 1, 2 and so on in iteration order, so a checked id points
                        // back to the same position in languageArray.
                        radioButton.setId(index);
                        String languageName = supportedLanguages.get(key).toString();
                        // Only the first letter is upper-cased, so "english" becomes "English".
                        radioButton.setText(languageName.substring(0, 1).toUpperCase() + languageName.substring(1));
                        radioButton.setBackgroundDrawable(chooseLanguageActivity.getResources().getDrawable(R.drawable.border));
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 20, 0, 20);
                        radioButton.setLayoutParams(layoutParams);
                        radioButton.setPadding(50, 50, 50, 50);
                        chooseLanguageActivity.languageGroup.addView(radioButton);
                        index++;
                    }
                    Log.d("lang", chooseLanguageActivity.languageArray.toString());
                    // Right-to-left languages are collected into a separate array in the same
                    // one-key form, and that array is written to the log.
                    JSONObject rtlLanguages = languageResponse.getJSONObject("rtl_supported_language");
                    Iterator<String> rtlKeys = rtlLanguages.keys();
                    JSONArray rtlArray = new JSONArray();
                    while (rtlKeys.hasNext()) {
                        String rtlKey = rtlKeys.next();
                        JSONObject rtlEntry = new JSONObject();
                        rtlEntry.put(rtlKey, rtlLanguages.get(rtlKey));
                        rtlArray.put(rtlEntry);
                    }
                    Log.d("rtl", rtlArray.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Dismissed after the try, so the dialog closes even when parsing stops partway,
                // leaving any buttons already added.
                chooseLanguageActivity.loadingDialog.dismiss();
                return;
            case 15:
                FirstActivity firstActivity = (FirstActivity) this.target;
                JSONObject memberResponse = (JSONObject) obj;
                try {
                    firstActivity.memberStatus = new JSONObject(memberResponse.getString("member")).getString("member_status");
                    // A status of "0" signs the user out only when both the stored username and
                    // password are non-empty. Local user data is cleared, a blocked-account toast
                    // is shown, MainActivity starts, and finishAffinity finishes this activity and
                    // those below it with the same affinity. Any other status changes nothing.
                    if (TextUtils.equals(firstActivity.memberStatus, "0") && !firstActivity.currentUser.getUsername().isEmpty() && !firstActivity.currentUser.getPassword().isEmpty()) {
                        firstActivity.userLocalStore.clearUserData();
                        Toast.makeText(firstActivity.getApplicationContext(), firstActivity.resources.getString(R.string.your_account_is_blocked_by_admin), Toast.LENGTH_SHORT).show();
                        firstActivity.startActivity(new Intent(firstActivity.getApplicationContext(), MainActivity.class));
                        firstActivity.finishAffinity();
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case 16:
                HowtoActivity howtoActivity = (HowtoActivity) this.target;
                JSONObject howtoResponse = (JSONObject) obj;
                // In this and the other list screens (kinds 18, 21, 22, 23, 25 and 27), the dialog
                // is dismissed first and the named array goes to the activity's own parser. A
                // missing or non-array key is only logged.
                howtoActivity.loadingDialog.dismiss();
                try {
                    howtoActivity.JSON_PARSE_DATA_AFTER_WEBCALL(howtoResponse.getJSONArray("youtube_links"));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case 17:
                // Same balance display as showOrderBalance, used for the match-joining screen; it
                // also logs the raw response first.
                JoiningMatch joiningMatch = (JoiningMatch) this.target;
                JSONObject joinResponse = (JSONObject) obj;
                joiningMatch.loadingDialog.dismiss();
                Log.d("respons", joinResponse.toString());
                try {
                    JSONObject joinMember = new JSONObject(joinResponse.getString("member"));
                    String walletBalance = joinMember.getString("wallet_balance");
                    String joinMoney = joinMember.getString("join_money");
                    if (TextUtils.equals(walletBalance, "null")) {
                        walletBalance = "0";
                    }
                    if (TextUtils.equals(joinMoney, "null")) {
                        joinMoney = "0";
                    }
                    boolean isBalanceDecimal = joiningMatch.isDecimal(walletBalance);
                    String balance = isBalanceDecimal ? String.format(Locale.US, "%.2f", Double.valueOf(Double.parseDouble(walletBalance))) : String.valueOf(Integer.parseInt(walletBalance));
                    boolean isJoinMoneyDecimal = joiningMatch.isDecimal(joinMoney);
                    String joinAmount = isJoinMoneyDecimal ? String.format(Locale.US, "%.2f", Double.valueOf(Double.parseDouble(joinMoney))) : String.valueOf(Integer.parseInt(joinMoney));
                    // Same three-way choice as in showOrderBalance: a zero balance shows the join
                    // money, negative join money shows the balance, and otherwise the two are
                    // summed.
                    String total = Double.parseDouble(balance) == 0 ? joiningMatch.isDecimal(joinAmount) ? String.valueOf(Double.parseDouble(joinAmount)) : String.valueOf(Integer.parseInt(joinAmount)) : joinAmount.startsWith("-") ? joiningMatch.isDecimal(balance) ? String.valueOf(Double.parseDouble(balance)) : String.valueOf(Integer.parseInt(balance)) : (joiningMatch.isDecimal(balance) || joiningMatch.isDecimal(joinAmount)) ? String.valueOf(Double.parseDouble(balance) + Double.parseDouble(joinAmount)) : String.valueOf((Integer.parseInt(balance) + Integer.parseInt(joinAmount)));
                    if (joiningMatch.isDecimal(total)) {
                        total = String.format("%.2f", Double.valueOf(Double.parseDouble(total)));
                    }
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                    spannableStringBuilder.append(Html.fromHtml(joiningMatch.resources.getString(R.string.your_current_balance__))).append(" ", new ImageSpan(joiningMatch.getApplicationContext(), R.drawable.resize_coin1617, ImageSpan.ALIGN_BASELINE), 0).append(" ").append(Html.fromHtml("<b>" + total));
                    joiningMatch.balanceText.setText(spannableStringBuilder);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case 18:
                LeaderboardActivity leaderboardActivity = (LeaderboardActivity) this.target;
                JSONObject leaderboardResponse = (JSONObject) obj;
                leaderboardActivity.loadingDialog.dismiss();
                try {
                    leaderboardActivity.JSON_PARSE_DATA_AFTER_WEBCALL(leaderboardResponse.getJSONArray("leader_board"));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case 19:
                // Same balance calculation for the lottery screen, but the result is set as plain
                // text without the coin image, and no loading dialog is dismissed.
                LotteryActivity lotteryActivity = (LotteryActivity) this.target;
                JSONObject lotteryResponse = (JSONObject) obj;
                try {
                    JSONObject lotteryMember = new JSONObject(lotteryResponse.getString("member"));
                    String lotteryWalletBalance = lotteryMember.getString("wallet_balance");
                    String lotteryJoinMoney = lotteryMember.getString("join_money");
                    if (TextUtils.equals(lotteryWalletBalance, "null")) {
                        lotteryWalletBalance = "0";
                    }
                    if (TextUtils.equals(lotteryJoinMoney, "null")) {
                        lotteryJoinMoney = "0";
                    }
                    boolean isLotteryBalanceDecimal = lotteryActivity.isDecimal(lotteryWalletBalance);
                    String lotteryBalance = isLotteryBalanceDecimal ? String.format(Locale.US, "%.2f", Double.valueOf(Double.parseDouble(lotteryWalletBalance))) : String.valueOf(Integer.parseInt(lotteryWalletBalance));
                    boolean isLotteryJoinMoneyDecimal = lotteryActivity.isDecimal(lotteryJoinMoney);
                    String lotteryJoinAmount = isLotteryJoinMoneyDecimal ? String.format(Locale.US, "%.2f", Double.valueOf(Double.parseDouble(lotteryJoinMoney))) : String.valueOf(Integer.parseInt(lotteryJoinMoney));
                    String lotteryTotal = Double.parseDouble(lotteryBalance) == 0 ? lotteryActivity.isDecimal(lotteryJoinAmount) ? String.valueOf(Double.parseDouble(lotteryJoinAmount)) : String.valueOf(Integer.parseInt(lotteryJoinAmount)) : lotteryJoinAmount.startsWith("-") ? lotteryActivity.isDecimal(lotteryBalance) ? String.valueOf(Double.parseDouble(lotteryBalance)) : String.valueOf(Integer.parseInt(lotteryBalance)) : (lotteryActivity.isDecimal(lotteryBalance) || lotteryActivity.isDecimal(lotteryJoinAmount)) ? String.valueOf(Double.parseDouble(lotteryBalance) + Double.parseDouble(lotteryJoinAmount)) : String.valueOf((Integer.parseInt(lotteryBalance) + Integer.parseInt(lotteryJoinAmount)));
                    // The two-place rounding is applied inline, so a sum of "12.5" is shown as
                    // "12.50".
                    lotteryActivity.balanceText.setText(lotteryActivity.isDecimal(lotteryTotal) ? String.format("%.2f", Double.valueOf(Double.parseDouble(lotteryTotal))) : lotteryTotal);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case 21:
                LudoLeaderBoardActivity ludoLeaderBoardActivity = (LudoLeaderBoardActivity) this.target;
                JSONObject ludoLeaderBoardResponse = (JSONObject) obj;
                ludoLeaderBoardActivity.loadingDialog.dismiss();
                try {
                    // This screen's array sits under the key "list", unlike the other list
                    // screens.
                    ludoLeaderBoardActivity.JSON_PARSE_DATA_AFTER_WEBCALL(ludoLeaderBoardResponse.getJSONArray("list"));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case 22:
                LudoNotificationActivity ludoNotificationActivity = (LudoNotificationActivity) this.target;
                JSONObject notificationResponse = (JSONObject) obj;
                ludoNotificationActivity.loadingDialog.dismiss();
                try {
                    ludoNotificationActivity.JSON_PARSE_DATA_AFTER_WEBCALL(notificationResponse.getJSONArray("notifications"));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case 23:
                MyOrderActivity myOrderActivity = (MyOrderActivity) this.target;
                JSONObject orderResponse = (JSONObject) obj;
                myOrderActivity.loadingDialog.dismiss();
                try {
                    myOrderActivity.JSON_PARSE_DATA_AFTER_WEBCALL(orderResponse.getJSONArray("my_orders"));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case 24:
                // Target is the ProfileResponseListener, and the profile screen is reached through
                // its activity field.
                ProfileResponseListener profileResponseListener = (ProfileResponseListener) this.target;
                JSONObject profileResponse = (JSONObject) obj;
                MyProfileActivity myProfileActivity = profileResponseListener.activity;
                myProfileActivity.loadingDialog.dismiss();
                Log.d("profile", profileResponse.toString());
                try {
                    // my_profile arrives as a string that holds JSON, so it is parsed a second
                    // time, as the member field is in the balance cases.
                    JSONObject profile = new JSONObject(profileResponse.getString("my_profile"));
                    myProfileActivity.firstNameInput.setText(profile.getString("first_name"));
                    myProfileActivity.lastNameInput.setText(profile.getString("last_name"));
                    // The names are set first and then blanked if the server sent JSON null, which
                    // org.json reads as the text "null"; dob gets the same treatment below.
                    if (TextUtils.equals(profile.getString("first_name"), "null")) {
                        myProfileActivity.firstNameInput.setText("");
                    }
                    if (TextUtils.equals(profile.getString("last_name"), "null")) {
                        myProfileActivity.lastNameInput.setText("");
                    }
                    myProfileActivity.userNameInput.setText(profile.getString("user_name"));
                    myProfileActivity.emailInput.setText(profile.getString("email_id"));
                    myProfileActivity.mobileInput.setText(profile.getString("mobile_no"));
                    myProfileActivity.dobInput.setText(profile.getString("dob"));
                    if (TextUtils.equals(profile.getString("dob"), "null")) {
                        myProfileActivity.dobInput.setText("");
                    }
                    // matches requires the whole string to fit the pattern, so only exactly "0" or
                    // "1" selects a gender; any other value clears both buttons.
                    if (profile.getString("gender").matches("0")) {
                        myProfileActivity.maleRadio.setChecked(true);
                        myProfileActivity.femaleRadio.setChecked(false);
                    } else if (profile.getString("gender").matches("1")) {
                        myProfileActivity.femaleRadio.setChecked(true);
                        myProfileActivity.maleRadio.setChecked(false);
                    } else {
                        myProfileActivity.maleRadio.setChecked(false);
                        myProfileActivity.femaleRadio.setChecked(false);
                    }
                    // countryCode is kept on the activity as well as being displayed.
                    myProfileActivity.countryCode = profile.getString("country_code");
                    myProfileActivity.countryCodeText.setText(myProfileActivity.countryCode);
                    // An image is loaded only for a value that is neither empty nor "null".
                    // Picasso shows the logo placeholder while loading, and fit() scales the image
                    // to the ImageView's size. Otherwise the current image is left unchanged.
                    if (!TextUtils.equals(profile.getString("profile_image"), "null") && !TextUtils.equals(profile.getString("profile_image"), "")) {
                        Picasso.get().load(profile.getString("profile_image")).placeholder(R.drawable.battlemanialogo).fit().into(myProfileActivity.profileImage);
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case 25:
                MyStatisticsActivity myStatisticsActivity = (MyStatisticsActivity) this.target;
                JSONObject statisticsResponse = (JSONObject) obj;
                myStatisticsActivity.loadingDialog.dismiss();
                try {
                    myStatisticsActivity.JSON_PARSE_DATA_AFTER_WEBCALL(statisticsResponse.getJSONArray("my_statistics"));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case 27:
                ProductActivity productActivity = (ProductActivity) this.target;
                JSONObject productResponse = (JSONObject) obj;
                productActivity.loadingDialog.dismiss();
                try {
                    productActivity.JSON_PARSE_DATA_AFTER_WEBCALL(productResponse.getJSONArray("product"));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            case 28:
                showOrderBalance(obj);
                return;
            // Every kind without its own case arrives here and needs a PlaceOrderClickListener
            // target.
            default:
                PlaceOrderClickListener placeOrderClickListener = (PlaceOrderClickListener) this.target;
                JSONObject orderStatusResponse = (JSONObject) obj;
                ProductOrderActivity productOrderActivity = placeOrderClickListener.activity;
                productOrderActivity.loadingDialog.dismiss();
                try {
                    // Only the exact string "true" counts as success; it opens
                    // SuccessOrderActivity without finishing this screen. Any other status shows
                    // the server's message in a toast.
                    if (TextUtils.equals(orderStatusResponse.getString("status"), "true")) {
                        productOrderActivity.startActivity(new Intent(productOrderActivity.getApplicationContext(), SuccessOrderActivity.class));
                        return;
                    } else {
                        Toast.makeText(productOrderActivity, orderStatusResponse.getString("message"), Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }

    /**
     * Records the bank picked in the net-banking sheet as a NetBankingView.NBPayObject tag on f,
     * then enables f, so the choice travels with f to whatever reads its tag. A later pick
     * replaces the tag.
     */
    @Override // com.cashfree.pg.ui.hidden.checkout.dialog.NBAppsBottomSheetDialog.NBAdapter.NBAppSelectListener
    public void onSelect(int bankCode, String bankName, String bankImageUrl) {
        NBAppsBottomSheetDialog nbAppsDialog = (NBAppsBottomSheetDialog) this.target;
        nbAppsDialog.f.setTag(new NetBankingView.NBPayObject(bankCode, bankName, bankImageUrl));
        nbAppsDialog.f.setEnabled(true);
    }

    /**
     * Same pattern for UPI apps. The tag is a UPIView.UPIPayment fixed to PaymentMode.UPI_INTENT,
     * carrying the chosen app's id, name and icon; it is set on e, which is then enabled.
     */
    @Override // com.cashfree.pg.ui.hidden.checkout.dialog.UPIAppsBottomSheetDialog.UPIAdapter.UPIAppSelectListener
    public void onSelect(String appId, String appName, String appIcon) {
        UPIAppsBottomSheetDialog upiAppsDialog = (UPIAppsBottomSheetDialog) this.target;
        upiAppsDialog.e.setTag(new UPIView.UPIPayment(PaymentMode.UPI_INTENT, appId, appName, appIcon));
        upiAppsDialog.e.setEnabled(true);
    }

    /**
     * The chosen PaymentInitiationData itself becomes the tag of f, which is then enabled; picking
     * another item replaces the tag.
     */
    @Override // com.cashfree.pg.ui.hidden.checkout.dialog.QuickCheckoutBottomSheetDialog.QuickCheckoutAdapter.QuickCheckoutItemListener
    public void onSelect(PaymentInitiationData paymentInitiationData) {
        QuickCheckoutBottomSheetDialog quickCheckoutBottomSheetDialog = (QuickCheckoutBottomSheetDialog) this.target;
        quickCheckoutBottomSheetDialog.f.setTag(paymentInitiationData);
        quickCheckoutBottomSheetDialog.f.setEnabled(true);
    }

    /**
     * Forwards to the platform listener held in target; the cast requires target to be of that
     * android.app type.
     */
    @Override // androidx.core.app.SharedElementCallback.OnSharedElementsReadyListener
    public void onSharedElementsReady() {
        ((android.app.SharedElementCallback.OnSharedElementsReadyListener) this.target).onSharedElementsReady();
    }

    /**
     * Passes the payment listener held in target and the integrity token response to
     * GooglePlayIntegrityHandler.a; obj must be an IntegrityTokenResponse.
     */
    @Override // com.google.android.gms.tasks.OnSuccessListener
    public void onSuccess(Object obj) {
        GooglePlayIntegrityHandler.a((BasePaymentHandler.InitiatePaymentListener) this.target, (IntegrityTokenResponse) obj);
    }
}
