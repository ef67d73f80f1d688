/*
 * Implements several unrelated callback interfaces in one class, where each instance pairs a byte
 * type code with a target object. The type selects a branch inside whichever callback method is
 * invoked, and that branch casts the target to the class it expects and acts on it. Branches
 * include posting a gzipped JSON request over HttpURLConnection, grouping cursor rows into a map,
 * running event-store work inside a critical section, setting Firebase token providers, and
 * reacting to task completion. Others refresh list fragments or fill activity and fragment views
 * from Volley JSON responses. The two final fields are the only state; everything else is read
 * from or written to the target.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.models.ProductData;
import com.di.battlemaniaV5.ui.fragments.FragmentSelectedTournamentJoinedeMember;
import com.di.battlemaniaV5.ui.fragments.MyContestLudoFragment;
import com.di.battlemaniaV5.ui.fragments.OnGoingFragment;
import com.di.battlemaniaV5.ui.fragments.OnGoingLudoFragment;
import com.di.battlemaniaV5.ui.fragments.ResultFragment;
import com.di.battlemaniaV5.ui.fragments.ResultLudoFragment;
import com.di.battlemaniaV5.ui.fragments.UpcomingFragment;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.cct.internal.LogResponse;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.retries.Function;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.appcheck.interop.InternalAppCheckTokenProvider;
import com.google.firebase.auth.internal.InternalAuthProvider;
import com.google.firebase.database.android.AndroidAppCheckTokenProvider;
import com.google.firebase.database.android.AndroidAuthTokenProvider;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Type codes per method: onResponse handles 0–7 and 9, onRefresh 8 and 10, apply 13, execute
 * 14–16, handle 19 and onComplete 21 and 22. Every other value falls to that method's default
 * branch, so a code is only meaningful together with the interface it is called through.
 */
public final class CallbackDispatcher implements Response.Listener, SwipeRefreshLayout.OnRefreshListener, Function, SynchronizationGuard.CriticalSection, com.google.android.datatransport.runtime.scheduling.persistence.h, Deferred.DeferredHandler, OnCompleteListener
{
    /**
     * Fixed at construction, so an instance performs the same branch on every call of a given
     * callback method.
     */
    public final byte type;

    /**
     * Cast inside each branch to the class that branch expects, such as an activity, fragment,
     * store, map, Intent or future.
     */
    public final Object target;

    /**
     * Nothing is checked here; a type paired with the wrong target class only fails with
     * ClassCastException when the callback fires and the cast runs.
     */
    public CallbackDispatcher(byte type, Object target)
    {
        this.type = type;
        this.target = target;
    }

    /**
     * Type 13 performs one upload for the request passed as o and returns its outcome; any other
     * type groups the rows of the cursor passed as o into the target map and returns null.
     */
    @Override
    public Object apply(Object o)
    {
        // Only IOException is caught at this level. It covers failures outside the write block,
        // such as getResponseCode or reading the reply, and is rethrown unchecked.
        try
        {
            switch (type)
            {
                case 13:
                {
                    com.google.android.datatransport.cct.d backend = (com.google.android.datatransport.cct.d) target;
                    com.google.android.datatransport.cct.b request = (com.google.android.datatransport.cct.b) o;
                    Logging.i("CctTransportBackend", "Making request to: %s", request.a);
                    // openConnection does not connect yet; the connection is made when the output
                    // stream is first requested below, after every request property has been set.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
                    // Connect timeout is 30 s and read timeout 130 s. A timeout while the output
                    // stream is being opened lands in the IOException handler below and yields
                    // 400. A read timeout at getResponseCode escapes to the outer rethrow.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(130000);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed automatically, so the 301, 302 and 307 check
                    // below sees the redirect status and can return its Location.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", "datatransport/3.1.7 android/");
                    // The body is written through a GZIPOutputStream, so this header must match
                    // it. Accept-Encoding lets the server gzip its reply, which the response
                    // branch checks for before reading.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.c;
                    // The key header is sent only when the request carries a key; a null key
                    // simply omits it.
                    if (apiKey != null)
                    {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Resources close in reverse order, gzipStream first, which writes the gzip
                    // trailer before the underlying stream closes. The status code is read only
                    // after this block, once the whole body has been sent.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         OutputStream gzipStream = new GZIPOutputStream(outputStream))
                    {
                        backend.a.encode(request.b, new BufferedWriter(new OutputStreamWriter(gzipStream)));
                    }
                    catch (ConnectException | UnknownHostException e)
                    {
                        Logging.e("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new com.google.android.datatransport.cct.c(500, null, 0L);
                    }
                    catch (EncodingException | IOException e)
                    {
                        Logging.e("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new com.google.android.datatransport.cct.c(400, null, 0L);
                    }
                    // Waits for the server's reply; an IOException here is not handled in this
                    // branch and leaves apply through the outer rethrow.
                    int responseCode = httpURLConnection.getResponseCode();
                    Logging.i("CctTransportBackend", "Status Code: %d", responseCode);
                    Logging.d("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                    Logging.d("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                    // For these three redirect codes, the Location header is parsed into a URL and
                    // returned with the status, and the body is not read.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307)
                    {
                        String headerField = httpURLConnection.getHeaderField("Location");
                        return new com.google.android.datatransport.cct.c(responseCode, new URL(headerField), 0L);
                    }
                    // Every other non-200 code, including other 3xx values, returns just the
                    // status with no URL and 0.
                    if (responseCode != 200)
                    {
                        return new com.google.android.datatransport.cct.c(responseCode, null, 0L);
                    }
                    // The reply is unzipped only when the server marks it gzip; otherwise it is
                    // read raw. The parsed reply's next-request wait in milliseconds becomes the
                    // third value of the result.
                    try (InputStream inputStream = httpURLConnection.getInputStream();
                         InputStream responseStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream)
                    {
                        return new com.google.android.datatransport.cct.c(responseCode, null, LogResponse.fromJson(new BufferedReader(new InputStreamReader(responseStream))).getNextRequestWaitMillis());
                    }
                }
                // Groups rows by the long in column 0, adding an entry built from columns 1 and 2
                // to that key's set and creating the set the first time a key appears. Example:
                // rows (5, a, x), (5, b, y), (7, a, x) add two entries under 5 and one under 7.
                // The map is filled in place and the method returns null.
                default:
                {
                    HashMap hashMap = (HashMap)this.target;
                    Cursor cursor = (Cursor)o;
                    Encoding encoding = SQLiteEventStore.f;
                    while (cursor.moveToNext())
                    {
                        long id = cursor.getLong(0);
                        // id is boxed to Long for both get and put, so lookup and insert use the
                        // same key type.
                        Set hashSet = (Set)hashMap.get(id);
                        if (hashSet == null)
                        {
                            hashSet = new HashSet();
                            hashMap.put(id, hashSet);
                        }
                        hashSet.add(new com.google.android.datatransport.runtime.scheduling.persistence.i(cursor.getString(1), cursor.getString(2)));
                    }
                    return null;
                }
            }
        }
        catch (IOException e)
        {
            // The throw keyword only satisfies the compiler; sneakyThrow itself throws, so no
            // value is ever returned here.
            throw CallbackDispatcher.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * Each branch is one unit of work run through SynchronizationGuard, whose runCriticalSection
     * hands back what execute returns. Types 14 and 15 return the store's result, while 16 and the
     * default return null after acting.
     */
    @Override
    public Object execute()
    {
        switch (type)
        {
            case 14:
                return ((ClientHealthMetricsStore)target).loadClientMetrics();
            case 15:
                return ((EventStore)target).cleanUp();
            case 16:
            {
                Uploader uploader = ((Uploader)target);
                // Clears the stored client metrics through the uploader's i member; the branch has
                // no result to return.
                uploader.i.resetClientMetrics();
                return null;
            }
            default:
            {
                WorkInitializer workInitializer = ((WorkInitializer)target);
                // Passes each context returned by loadActiveContexts on workInitializer.b to
                // workInitializer.c.schedule with the value 1; an empty list schedules nothing.
                Iterator<TransportContext> iterator = workInitializer.b.loadActiveContexts().iterator();
                while (iterator.hasNext()) {
                    TransportContext transportContext = iterator.next();
                    workInitializer.c.schedule(transportContext, 1);
                }
                return null;
            }
        }
    }

    /**
     * Runs when the deferred provider becomes available. The obtained provider is handed to the
     * target's b via set, App Check for type 19 and auth for any other type.
     */
    @Override
    public void handle(Provider provider)
    {
        switch (type)
        {
            case 19:
                ((AndroidAppCheckTokenProvider)target).b.set((InternalAppCheckTokenProvider)provider.get());
                return;
            default:
                ((AndroidAuthTokenProvider)target).b.set((InternalAuthProvider)provider.get());
                return;
        }
    }

    /**
     * The task argument is ignored in every branch, so completion alone triggers the action
     * whether the task succeeded, failed or was cancelled.
     */
    @Override
    public void onComplete(Task task)
    {
        switch (type)
        {
            case 21:
                com.google.firebase.messaging.v.b((Intent)target);
                return;
            case 22:
            {
                com.google.android.gms.tasks.TaskCompletionSource taskCompletionSource = ((com.google.firebase.messaging.x)target).b;
                // trySetResult leaves an already completed source unchanged, so a second
                // completion keeps the first result.
                taskCompletionSource.trySetResult(null);
                return;
            }
            default:
                ((ScheduledFuture)target).cancel(false);
                return;
        }
    }

    @Override
    public void onRefresh()
    {
        switch (type)
        {
            // Type 8 refreshes the ongoing fragment, 10 the result fragment, and any other type
            // the upcoming fragment. Each branch turns the indicator on, calls refresh() and turns
            // the indicator off as soon as refresh returns.
            case 8:
            {
                OnGoingFragment onGoingFragment = ((OnGoingFragment)target);
                onGoingFragment.swipeRefreshLayout.setRefreshing(true);
                onGoingFragment.refresh();
                onGoingFragment.swipeRefreshLayout.setRefreshing(false);
                return;
            }
            case 10:
            {
                ResultFragment resultFragment = ((ResultFragment)target);
                resultFragment.swipeRefreshLayout.setRefreshing(true);
                resultFragment.refresh();
                resultFragment.swipeRefreshLayout.setRefreshing(false);
                return;
            }
            default:
            {
                UpcomingFragment upcomingFragment = ((UpcomingFragment)target);
                upcomingFragment.swipeRefreshLayout.setRefreshing(true);
                upcomingFragment.refresh();
                upcomingFragment.swipeRefreshLayout.setRefreshing(false);
                return;
            }
        }
    }

    /**
     * Every branch casts the response to JSONObject, so the request behind it must deliver a JSON
     * object. A JSONException in any branch is only printed, leaving views as they were up to that
     * point.
     */
    @Override
    public void onResponse(Object response)
    {
        switch (type)
        {
            case 0:
            {
                // web_config arrives as a string holding JSON, so it is parsed a second time. The
                // dialog is dismissed after the try, so it closes even when parsing fails.
                ReferandEarnActivity referandEarnActivity = ((ReferandEarnActivity)target);
                JSONObject json = (JSONObject)response;
                try
                {
                    JSONObject webConfig = new JSONObject(json.getString("web_config"));
                    referandEarnActivity.descriptionText.setText(webConfig.getString("referandearn_description"));
                    referandEarnActivity.shareDescription = webConfig.getString("share_description");
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                referandEarnActivity.loadingDialog.dismiss();
                return;
            }
            case 1:
            {
                SelectedGameActivity selectedGameActivity = ((SelectedGameActivity)target);
                JSONObject json = (JSONObject)response;
                try
                {
                    // member is another JSON string parsed a second time. The server may send the
                    // literal text null for either amount, and that is treated as 0 below.
                    JSONObject member = new JSONObject(json.getString("member"));
                    String balance = member.getString("wallet_balance");
                    String joinMoney = member.getString("join_money");
                    if (TextUtils.equals(balance, "null"))
                    {
                        balance = "0";
                    }
                    if (TextUtils.equals(joinMoney, "null"))
                    {
                        joinMoney = "0";
                    }
                    // Locale.US keeps a dot as the decimal separator, so the formatted text parses
                    // back with Double.parseDouble later. Values that isDecimal rejects go through
                    // parseInt, which throws NumberFormatException on non-integer text; the
                    // JSONException catch does not handle that.
                    if (selectedGameActivity.isDecimal(balance))
                    {
                        Double balanceValue = Double.parseDouble(balance);
                        balance = String.format(Locale.US, "%.2f", balanceValue);
                    }
                    else
                    {
                        balance = String.valueOf(Integer.parseInt(balance));
                    }
                    if (selectedGameActivity.isDecimal(joinMoney))
                    {
                        Double joinMoneyValue = Double.parseDouble(joinMoney);
                        joinMoney = String.format(Locale.US, "%.2f", joinMoneyValue);
                    }
                    else
                    {
                        joinMoney = String.valueOf(Integer.parseInt(joinMoney));
                    }
                    // The shown value is joinMoney alone when balance is zero, balance alone
                    // when joinMoney is negative, and otherwise their sum. Example: balance 120 with joinMoney 30 shows 150; balance 0 with
                    // joinMoney 25 shows 25.
                    if (Double.parseDouble(balance) == 0)
                    {
                        if (selectedGameActivity.isDecimal(joinMoney))
                        {
                            balance = String.valueOf(Double.parseDouble(joinMoney));
                        }
                        else
                        {
                            balance = String.valueOf(Integer.parseInt(joinMoney));
                        }
                    }
                    else if (joinMoney.startsWith("-"))
                    {
                        if (selectedGameActivity.isDecimal(balance))
                        {
                            balance = String.valueOf(Double.parseDouble(balance));
                        }
                        else
                        {
                            balance = String.valueOf(Integer.parseInt(balance));
                        }
                    }
                    else if (selectedGameActivity.isDecimal(balance) || selectedGameActivity.isDecimal(joinMoney))
                    {
                        // Example: balance 12.5 is formatted as 12.50 above, and joinMoney 30
                        // stays 30. The sum is 42.5, which the final check below widens to 42.50
                        // when isDecimal accepts it.
                        double total = Double.parseDouble(balance) + Double.parseDouble(joinMoney);
                        balance = String.valueOf(total);
                    }
                    else
                    {
                        int total = Integer.parseInt(balance) + Integer.parseInt(joinMoney);
                        balance = String.valueOf(total);
                    }
                    // String.valueOf on a double can leave a single decimal, such as 25.5 from the
                    // zero-balance branch. When isDecimal accepts the result, it is widened to two
                    // places, 25.50.
                    if (selectedGameActivity.isDecimal(balance))
                    {
                        Double totalValue = Double.parseDouble(balance);
                        balance = String.format("%.2f", totalValue);
                    }
                    selectedGameActivity.walletBalanceText.setText(balance);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                return;
            }
            case 2:
            {
                SelectedLanguageActivity selectedLanguageActivity = ((SelectedLanguageActivity)target);
                JSONObject json = (JSONObject)response;
                try
                {
                    Log.d("language", String.valueOf(json));
                    // Creates one radio button per key of supported_language, in the order keys()
                    // yields them. Each button's id is its position, starting at 0.
                    JSONObject supportedLanguages = json.getJSONObject("supported_language");
                    Iterator keys = supportedLanguages.keys();
                    int index = 0;
                    while (keys.hasNext())
                    {
                        String key = (String)keys.next();
                        // The first key overwrites selectedLanguage, and keys are unique, so only
                        // the first button passes the equality check and is checked.
                        if (index == 0)
                        {
                            selectedLanguageActivity.selectedLanguage = key;
                        }
                        JSONObject languageEntry = new JSONObject();
                        languageEntry.put(key, supportedLanguages.get(key));
                        // languageArray receives each pair as a one-entry object such as {key:
                        // name}, in the same order as the buttons.
                        selectedLanguageActivity.languageArray.put(languageEntry);
                        RadioButton radioButton = new RadioButton(selectedLanguageActivity);
                        if (TextUtils.equals(selectedLanguageActivity.selectedLanguage, key))
                        {
                            radioButton.setChecked(true);
                        }
                        radioButton.setId(index);
                        String languageName = supportedLanguages.get(key).toString();
                        // Upper-cases the first character and keeps the rest, so english becomes
                        // English. The name must be non-empty for substring(0, 1).
                        radioButton.setText(languageName.substring(0, 1).toUpperCase() + languageName.substring(1));
                        radioButton.setBackgroundDrawable(selectedLanguageActivity.resources.getDrawable(R.drawable.border));
                        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height; the margin and
                        // padding values are in pixels.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                        layoutParams.setMargins(0, 20, 0, 20);
                        radioButton.setLayoutParams(layoutParams);
                        radioButton.setPadding(50, 50, 50, 50);
                        selectedLanguageActivity.languageGroup.addView(radioButton);
                        index++;
                    }
                    Log.d("lang", selectedLanguageActivity.languageArray.toString());
                    // RTL entries are gathered into a local array of one-entry objects, which is
                    // read only by the log call below.
                    JSONObject rtlLanguages = json.getJSONObject("rtl_supported_language");
                    Iterator rtlKeys = rtlLanguages.keys();
                    JSONArray rtlArray = new JSONArray();
                    while (rtlKeys.hasNext())
                    {
                        String key = (String)rtlKeys.next();
                        JSONObject languageEntry = new JSONObject();
                        languageEntry.put(key, rtlLanguages.get(key));
                        rtlArray.put(languageEntry);
                    }
                    Log.d("rtl", rtlArray.toString());
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                // Dismissed after the try, so a malformed response still closes the dialog.
                selectedLanguageActivity.loadingDialog.dismiss();
                return;
            }
            case 3:
            {
                LotteryRegisterClickListener registerListener = ((LotteryRegisterClickListener)target);
                JSONObject json = (JSONObject)response;
                // The target is the register click listener, and the views come from its activity
                // field. The dialog closes before parsing, so it closes whatever the reply holds.
                SelectedLotteryActivity selectedLotteryActivity = registerListener.activity;
                registerListener.activity.loadingDialog.dismiss();
                try
                {
                    // 0 is Toast.LENGTH_SHORT. The server message is shown first, whatever the
                    // status turns out to be.
                    Toast.makeText(selectedLotteryActivity.getApplicationContext(), json.getString("message"), 0).show();
                    // Only the exact string true marks success; the button then shows the
                    // registered text on a green background. Any other status leaves the button
                    // unchanged.
                    if (TextUtils.equals(json.getString("status"), "true"))
                    {
                        selectedLotteryActivity.registerButton.setText(selectedLotteryActivity.resources.getString(R.string.registered));
                        selectedLotteryActivity.registerButton.setBackgroundColor(selectedLotteryActivity.getResources().getColor(R.color.newgreen));
                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                return;
            }
            case 4:
            {
                SingleProductActivity singleProductActivity = ((SingleProductActivity)target);
                JSONObject json = (JSONObject)response;
                try
                {
                    JSONObject product = json.getJSONObject("product");
                    // All seven product keys are read with getString, so a missing key throws
                    // JSONException before any view changes.
                    ProductData productData = new ProductData(product.getString("product_id"), product.getString("product_name"), product.getString("product_image"), product.getString("product_short_description"), product.getString("product_description"), product.getString("product_actual_price"), product.getString("product_selling_price"));
                    // An empty image path shows the bundled logo directly; otherwise Picasso loads
                    // the image and shows the logo as placeholder while it loads.
                    if (!productData.getpImage().isEmpty())
                    {
                        Picasso.get().load(Uri.parse(productData.getpImage())).placeholder(R.drawable.battlemanialogo).fit().into(singleProductActivity.productImage);
                    }
                    else
                    {
                        singleProductActivity.productImage.setImageDrawable(singleProductActivity.getResources().getDrawable(R.drawable.battlemanialogo));
                    }
                    // The id, name and selling price are kept on the activity, where
                    // ProductClickListener reads them to build the order intent.
                    singleProductActivity.productId = productData.getpId();
                    singleProductActivity.productName = productData.getpName();
                    singleProductActivity.productPrice = productData.getPsPrice();
                    singleProductActivity.productNameText.setText(productData.getpName());
                    singleProductActivity.actualPriceText.setText(productData.getPaPrice());
                    TextView actualPriceView = singleProductActivity.actualPriceText;
                    // 16 is Paint.STRIKE_THRU_TEXT_FLAG, OR-ed in so the actual price is drawn
                    // struck through while keeping its existing flags.
                    actualPriceView.setPaintFlags(actualPriceView.getPaintFlags() | 16);
                    singleProductActivity.sellingPriceText.setText(productData.getPsPrice());
                    singleProductActivity.shortDescriptionText.setText(productData.getpShortDesc());
                    // The description is rendered as HTML, and LinkMovementMethod makes the links
                    // inside it respond to taps.
                    singleProductActivity.descriptionText.setText(Html.fromHtml(productData.getpDesc()));
                    singleProductActivity.descriptionText.setClickable(true);
                    singleProductActivity.descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                return;
            }
            case 5:
            {
                TopPlayerActivity topPlayerActivity = ((TopPlayerActivity)target);
                JSONObject json = (JSONObject)response;
                topPlayerActivity.loadingDialog.dismiss();
                Log.d("response", json.toString());
                try
                {
                    // game is read as a real array, but top_players arrives as a string and is
                    // parsed again before both go to the activity's parser.
                    topPlayerActivity.JSON_PARSE_DATA_AFTER_WEBCALLgame(json.getJSONArray("game"), new JSONObject(json.getString("top_players")));
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                return;
            }
            case 6:
            {
                FragmentSelectedTournamentJoinedeMember fragmentSelectedTournamentJoinedeMember = ((FragmentSelectedTournamentJoinedeMember)target);
                JSONObject json = (JSONObject)response;
                try {
                    JSONArray participants = json.getJSONArray("match_participate");
                    // Emptiness is detected by comparing the array's serialized form with []. An
                    // empty list shows the empty view and skips the parser, so the old list
                    // content stays as it was.
                    boolean isEmpty = TextUtils.equals(participants.toString(), "[]");
                    if (isEmpty) {
                        fragmentSelectedTournamentJoinedeMember.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        fragmentSelectedTournamentJoinedeMember.emptyView.setVisibility(View.GONE);
                        fragmentSelectedTournamentJoinedeMember.JSON_PARSE_DATA_AFTER_WEBCALL(participants);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            case 7:
            {
                MyContestLudoFragment myContestLudoFragment = ((MyContestLudoFragment)target);
                JSONObject json = (JSONObject)response;
                int emptyVisibility;
                myContestLudoFragment.loadingDialog.dismiss();
                try
                {
                    // 0 is MODE_PRIVATE. The ludo game name is stored under ludoname in the LUDO
                    // preferences before the list is read, and apply writes it asynchronously.
                    SharedPreferences.Editor edit = myContestLudoFragment.getActivity().getSharedPreferences("LUDO", 0).edit();
                    edit.putString("ludoname", json.getString("ludo_game_name"));
                    edit.apply();
                    // The parser called below takes no argument and works from this field, so the
                    // field must be assigned before that call.
                    myContestLudoFragment.liveChallengeArray = json.getJSONArray("challenge_list");
                    View emptyView = myContestLudoFragment.emptyView;
                    if (myContestLudoFragment.liveChallengeArray.length() == 0)
                    {
                        // 0 is View.VISIBLE and 8 is View.GONE. The two checks are complementary,
                        // so exactly one of the empty view and the list is shown.
                        emptyVisibility = 0;
                    }
                    else
                    {
                        emptyVisibility = 8;
                    }
                    emptyView.setVisibility(emptyVisibility);
                    View listView = myContestLudoFragment.recyclerView;
                    int listVisibility;
                    if (myContestLudoFragment.liveChallengeArray.length() > 0)
                    {
                        listVisibility = 0;
                    }
                    else
                    {
                        listVisibility = 8;
                    }
                    listView.setVisibility(listVisibility);
                    myContestLudoFragment.JSON_PARSE_DATA_AFTER_WEBCALL();
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                return;
            }
            case 9:
            {
                OnGoingLudoFragment onGoingLudoFragment = ((OnGoingLudoFragment)target);
                JSONObject json = (JSONObject)response;
                int emptyVisibility;
                onGoingLudoFragment.loadingDialog.dismiss();
                try
                {
                    // Follows the same flow as case 7 without the preferences step: the field is
                    // assigned first, visibility is set from its length, then the parser reads it.
                    onGoingLudoFragment.liveChallengeArray = json.getJSONArray("challenge_list");
                    View emptyView = onGoingLudoFragment.emptyView;
                    if (onGoingLudoFragment.liveChallengeArray.length() == 0)
                    {
                        emptyVisibility = 0;
                    }
                    else
                    {
                        emptyVisibility = 8;
                    }
                    emptyView.setVisibility(emptyVisibility);
                    View listView = onGoingLudoFragment.recyclerView;
                    int listVisibility;
                    if (onGoingLudoFragment.liveChallengeArray.length() > 0)
                    {
                        listVisibility = 0;
                    }
                    else
                    {
                        listVisibility = 8;
                    }
                    listView.setVisibility(listVisibility);
                    onGoingLudoFragment.JSON_PARSE_DATA_AFTER_WEBCALL();
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                return;
            }
            default:
            {
                // Any type code not matched above lands here. This fragment keeps its list in
                // challengeArray, which must be assigned before its parser runs.
                ResultLudoFragment resultLudoFragment = ((ResultLudoFragment)target);
                JSONObject json = (JSONObject)response;
                int emptyVisibility;
                resultLudoFragment.loadingDialog.dismiss();
                try
                {
                    resultLudoFragment.challengeArray = json.getJSONArray("challenge_list");
                    View emptyView = resultLudoFragment.emptyView;
                    if (resultLudoFragment.challengeArray.length() == 0)
                    {
                        emptyVisibility = 0;
                    }
                    else
                    {
                        emptyVisibility = 8;
                    }
                    emptyView.setVisibility(emptyVisibility);
                    View listView = resultLudoFragment.recyclerView;
                    int listVisibility;
                    if (resultLudoFragment.challengeArray.length() > 0)
                    {
                        listVisibility = 0;
                    }
                    else
                    {
                        listVisibility = 8;
                    }
                    listView.setVisibility(listVisibility);
                    resultLudoFragment.JSON_PARSE_DATA_AFTER_WEBCALL();
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                return;
            }
        }
    }

    // Rethrows a checked exception unchanged; apply() cannot declare one.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T
    {
        // T is erased at run time, so this cast does nothing and the original exception object is
        // thrown unchanged.
        throw (T) throwable;
    }

}
