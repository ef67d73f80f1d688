/*
 * Holds one target object and two arguments, and runs one of several callbacks on them depending
 * on which interface method is called and, for the listener and apply paths, on the kind byte. As
 * a Volley listener it handles JSON replies for joining a match, logging in, referral and reward
 * summaries, cancelling a challenge and listing upcoming matches, updating the target screen and
 * closing its loading dialog. As a critical section it persists a transport event and then
 * schedules its context. As a success continuation it saves a messaging token and passes it on.
 * Its apply method reads stored events, builds client metrics, or inserts an event with a chunked
 * payload into an SQLite event store.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.ui.adapters.LudoMychallengelistAdapter;
import com.di.battlemaniaV5.ui.fragments.UpcomingFragment;
import com.di.battlemaniaV5.utils.UserLocalStore;
import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.firebase.transport.GlobalMetrics;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.firebase.transport.LogSourceMetrics;
import com.google.android.datatransport.runtime.firebase.transport.StorageMetrics;
import com.google.android.datatransport.runtime.firebase.transport.TimeWindow;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.h;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance may be reached through any of the four interfaces, but its casts hold only for the
 * interface method and kind it was built for.
 */
public final class TaskDispatcher implements Response.Listener, SynchronizationGuard.CriticalSection, h, SuccessContinuation {

    /**
     * Chooses the branch in onResponse (0 to 4, with any other value meaning upcoming matches) and
     * in apply (7 and 8, with any other value meaning read events); execute and then ignore it.
     */
    public final byte kind;
    /**
     * Cast to a different type in each branch, so a kind that does not match the passed objects
     * throws ClassCastException at the first cast.
     */
    public final Object target;
    public final Object first;
    public final Object second;

    /**
     * Only stores the four values; no type checks happen until a callback runs.
     */
    public TaskDispatcher(Object target, Object first, Object second, byte kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object execute() {
        DefaultScheduler scheduler = (DefaultScheduler) target;
        TransportContext transportContext = (TransportContext) first;
        EventInternal event = (EventInternal) second;
        // The persist call comes before the schedule call, so the stored event already exists when
        // schedule is called with the context and 1.
        scheduler.d.persist(transportContext, event);
        scheduler.a.schedule(transportContext, 1);
        return null;
    }

    @Override
    public void onResponse(Object response) {
        switch (kind) {
            case 0:
                final JoiningMatch thiss = (JoiningMatch) target;
                final String matchName = (String) first;
                final String match_id = (String) second;
                JSONObject j = (JSONObject) response;
                // Dismissed before parsing, so the dialog closes even when the reply has no status
                // and the JSONException is only printed.
                thiss.loadingDialog.dismiss();
                try {
                    String status = j.getString("status");
                    // matches needs the whole string to fit the pattern, so only exactly true
                    // succeeds; for example True or a padded true goes to the message branch.
                    if (status.matches("true")) {
                        Intent intent = new Intent(thiss.getApplicationContext(), SuccessJoinActivity.class);
                        intent.putExtra("MATCH_NAME", matchName);
                        intent.putExtra("MATCH_ID", match_id);
                        thiss.startActivity(intent);
                    } else {
                        // A failed join must carry message; if it is absent, getString throws and
                        // only the stack trace is printed.
                        String message = j.getString("message");
                        Toast.makeText(thiss, message, Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                final MainActivity thiss2 = (MainActivity) target;
                final String email_mobile = (String) first;
                final String password = (String) second;
                final JSONObject j2 = (JSONObject) response;
                try {
                    String status = j2.getString("status");
                    String message = j2.getString("message");
                    // This runs before the status check, so a reply whose message is plain text
                    // rather than an object throws here and reaches the catch block, which shows
                    // that text as a toast.
                    JSONObject value = j2.getJSONObject("message");
                    String api_token = value.getString("api_token");

                    if (TextUtils.equals(status, "true")) {
                        // The message object is read back as a string and parsed again into
                        // JOData, which holds the same fields.
                        JSONObject JOData = new JSONObject(message);
                        String memberId = JOData.getString("member_id");
                        String email_id = JOData.getString("email_id");
                        String mobile_no = JOData.getString("mobile_no");
                        String first_name = JOData.getString("first_name");
                        String last_name = JOData.getString("last_name");
                        // email_mobile and password come from the caller, not the response, and are
                        // stored with the parsed fields.
                        CurrentUser currentUser = new CurrentUser(memberId, email_mobile, password, email_id, mobile_no, api_token, first_name, last_name);
                        UserLocalStore userLocalStore = new UserLocalStore(thiss2.getApplicationContext());
                        userLocalStore.storeUserData(currentUser);
                        // The player id goes into its own preferences file, apart from the user
                        // store; any exception while writing it is swallowed so the login still
                        // completes.
                        SharedPreferences saveplayerid = thiss2.getSharedPreferences("PLAYER_ID", Context.MODE_PRIVATE);
                        SharedPreferences.Editor saveIDEdit = saveplayerid.edit();
                        try {
                            saveIDEdit.putString("player_id", thiss2.playerId);
                            saveIDEdit.apply();
                        } catch (Exception e) {
                        }
                        thiss2.loadingDialog.dismiss();
                        Toast.makeText(thiss2, thiss2.resources.getString(R.string.login_successfully), Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(thiss2.getApplicationContext(), HomeActivity.class);
                        thiss2.startActivity(intent);
                    } else {
                        // A status other than true closes the dialog without showing any message.
                        thiss2.loadingDialog.dismiss();
                    }
                } catch (JSONException e) {
                    thiss2.loadingDialog.dismiss();
                    // Reading message can fail as well, so it has its own try; the outer exception
                    // is printed after the toast.
                    try {
                        Toast.makeText(thiss2, j2.getString("message"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }
                    e.printStackTrace();
                }
                break;
            case 2:
                final MyReferralsActivity thiss3 = (MyReferralsActivity) target;
                final TextView Referalcount = (TextView) first;
                final TextView Referal_Earnings = (TextView) second;

                JSONObject response2 = (JSONObject) response;
                try {
                    // tot_referrals and tot_earnings are read as strings and parsed again, so
                    // either a nested object or its JSON text gives the same result.
                    JSONObject jobj_reg = new JSONObject(response2.getString("tot_referrals"));
                    String tot_ref = jobj_reg.getString("total_ref");
                    // Html.fromHtml renders the label and, on the next line, the total in bold;
                    // for example a total_ref of 3 shows the label above a bold 3.
                    Referalcount.setText(Html.fromHtml(thiss3.resources.getString(R.string.referrals) + "<br>" + "<b>" + tot_ref));
                    Referalcount.setClickable(true);
                    // Link movement lets any links in the rendered HTML respond to taps.
                    Referalcount.setMovementMethod(LinkMovementMethod.getInstance());
                    JSONObject jobj_Earnings = new JSONObject(response2.getString("tot_earnings"));
                    SharedPreferences sharedPreferences2 = thiss3.getSharedPreferences("currencyinfo", Context.MODE_PRIVATE);
                    SpannableStringBuilder mResponseString = new SpannableStringBuilder();
                    // Both a JSON null and the literal text null read back as the string null, and
                    // either is shown as 0.
                    if (TextUtils.equals(jobj_Earnings.getString("total_earning"), "null")) {
                        // The text is built as the label, one space carrying the baseline-aligned
                        // coin image, a plain space, then the bold amount.
                        mResponseString
                                .append(Html.fromHtml(thiss3.resources.getString(R.string.earnings) + "<br>" + "<b>"))
                                .append(" ", new ImageSpan(thiss3.getApplicationContext(), R.drawable.resize_coin1617, 1), 0)
                                .append(" ")
                                .append(Html.fromHtml("<b>0</b>"));
                        Referal_Earnings.setText(mResponseString);

                    } else {
                        mResponseString
                                .append(Html.fromHtml(thiss3.resources.getString(R.string.earnings) + "<br>" + "<b>"))
                                .append(" ", new ImageSpan(thiss3.getApplicationContext(), R.drawable.resize_coin1617, 1), 0)
                                .append(" ")
                                .append(Html.fromHtml("<b>" + jobj_Earnings.getString("total_earning")));
                        Referal_Earnings.setText(mResponseString);

                    }
                    // getJSONArray throws if my_referrals is not an array, which skips the list
                    // fill; the dialog is still dismissed after the catch.
                    JSONArray jmyreferrals = response2.getJSONArray("my_referrals");
                    // The no-data view is hidden only when the array text differs from [], so an
                    // empty list leaves its visibility as it was.
                    if (!TextUtils.equals(response2.getString("my_referrals"), "[]")) {
                        thiss3.noDataView.setVisibility(View.GONE);
                    }
                    // The array is passed on whether it is empty or not.
                    thiss3.JSON_PARSE_DATA_AFTER_WEBCALL(jmyreferrals);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try, so it runs after both success and a parse failure.
                thiss3.loadingDialog.dismiss();
                break;
            case 3:
                final MyRewardedActivity thiss4 = (MyRewardedActivity) target;
                final TextView Rewardcount = (TextView) first;
                final TextView Earnings = (TextView) second;

                JSONObject response3 = (JSONObject) response;
                try {
                    // A null total_rewards is shown as 0, the same rule the earnings use.
                    if (TextUtils.equals(response3.getString("total_rewards"), "null")) {
                        Rewardcount.setText(Html.fromHtml(thiss4.resources.getString(R.string.rewards) + "<br>" + "<b>" + "0"));
                    } else {
                        String tot_rewards = response3.getString("total_rewards");
                        Rewardcount.setText(Html.fromHtml(thiss4.resources.getString(R.string.rewards) + "<br>" + "<b>" + tot_rewards));
                    }
                    Rewardcount.setClickable(true);
                    Rewardcount.setMovementMethod(LinkMovementMethod.getInstance());
                    SharedPreferences sharedPreferences2 = thiss4.getSharedPreferences("currencyinfo", Context.MODE_PRIVATE);
                    SpannableStringBuilder mResponseString = new SpannableStringBuilder();
                    if (TextUtils.equals(response3.getString("total_earning"), "null")) {
                        // Unlike the referrals screen, the earnings label here has no bold tag;
                        // only the amount is bold.
                        mResponseString
                                .append(Html.fromHtml(thiss4.resources.getString(R.string.earnings) + "<br>"))
                                .append(" ", new ImageSpan(thiss4.getApplicationContext(), R.drawable.resize_coin1617, 1), 0)
                                .append(" ")
                                .append(Html.fromHtml("<b>" + 0));
                        Earnings.setText(mResponseString);
                    } else {

                        mResponseString
                                .append(Html.fromHtml(thiss4.resources.getString(R.string.earnings) + "<br>"))
                                .append(" ", new ImageSpan(thiss4.getApplicationContext(), R.drawable.resize_coin1617, 1), 0)
                                .append(" ")
                                .append(Html.fromHtml("<b>" + response3.getString("total_earning")));
                        Earnings.setText(mResponseString);
                    }

                    JSONArray jmyrewards = response3.getJSONArray("watch_earn_data");
                    // Same empty-list rule as for referrals: [] leaves the no-data view as it was.
                    if (!TextUtils.equals(response3.getString("watch_earn_data"), "[]")) {
                        thiss4.noDataView.setVisibility(View.GONE);
                    }
                    thiss4.JSON_PARSE_DATA_AFTER_WEBCALL(jmyrewards);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after both success and a parse failure.
                thiss4.loadingDialog.dismiss();
                break;
            case 4:
                final LudoMychallengelistAdapter thiss5 = (LudoMychallengelistAdapter) target;

                final TextView eff_fee_tv = (TextView) first;
                final TextView cancel_id = (TextView) second;

                JSONObject JSONresponse = (JSONObject) response;
                thiss5.loadingDialog.dismiss();
                // The raw reply is logged under the cancel challenge tag before any field is read.
                Log.d("cancel challenge", JSONresponse.toString());
                thiss5.loadingDialog.dismiss();
                try {

                    String status = JSONresponse.getString("status");

                    // On success the fee view hides, the cancel view becomes a disabled Canceled
                    // label and the adapter refreshes.
                    if (TextUtils.equals(status, "true")) {
                        eff_fee_tv.setVisibility(View.GONE);
                        cancel_id.setText("Canceled");
                        cancel_id.setEnabled(false);
                        thiss5.refresh();
                    }
                    // Shown for both outcomes; if message is missing, getString throws and only
                    // the log and stack trace follow.
                    Toast.makeText(thiss5.context, JSONresponse.getString("message"), Toast.LENGTH_SHORT).show();

                } catch (JSONException e) {

                    thiss5.loadingDialog.dismiss();
                    Log.d("after", String.valueOf(e));
                    e.printStackTrace();
                }


                break;
            default:
                // Any kind other than 0 to 4 lands here and treats the reply as the
                // upcoming-matches list.
                final UpcomingFragment thiss6 = (UpcomingFragment) target;
                final String match_type = (String) first;
                final String game = (String) second;
                JSONObject res = (JSONObject) response;
                JSONArray Ja;
                boolean value = false;
                try {
                    // A match_type of exactly not selects the my_match array; any other value
                    // selects allplay_match.
                    if (TextUtils.equals(match_type, "not")) {
                        Ja = res.getJSONArray("my_match");
                        thiss6.noMatchText.setVisibility(View.GONE);
                        // value is true only when the array text is exactly [], for example an
                        // empty my_match list.
                        value = TextUtils.equals(res.getString("my_match"), "[]");
                    } else {
                        Ja = res.getJSONArray("allplay_match");
                        thiss6.noMatchText.setVisibility(View.GONE);
                        value = TextUtils.equals(res.getString("allplay_match"), "[]");
                    }
                    // An empty list makes the no-match text visible with its message; otherwise it
                    // stays hidden.
                    if (!value) {
                        thiss6.noMatchText.setVisibility(View.GONE);
                    } else {
                        thiss6.noMatchText.setVisibility(View.VISIBLE);
                        thiss6.noMatchText.setText(thiss6.resources.getString(R.string.no_upcoming_match_found));
                    }

                    // Runs for empty and filled arrays alike, passing match_type and game through
                    // unchanged.
                    thiss6.JSON_PARSE_DATA_AFTER_WEBCALL(match_type, Ja, game);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The dialog and the loading view are both cleared after success or a parse
                // failure.
                thiss6.loadingDialog.dismiss();
                thiss6.loadingView.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public Task then(Object first1) {
        FirebaseMessaging thiss = ((FirebaseMessaging) target);
        String senderId = (String) first;
        com.google.firebase.crashlytics.internal.common.j cachedToken = (com.google.firebase.crashlytics.internal.common.j) second;
        String token = (String) first1;
        com.google.android.material.appbar.a topicsStore = FirebaseMessaging.c(thiss.d);
        String subtype = thiss.d();
        String id = thiss.l_2.a();
        // Locking on the store keeps building the value and committing it together, for other code
        // that synchronizes on the same object.
        synchronized (topicsStore) {
            String value = com.google.firebase.crashlytics.internal.common.j.b(token, id, System.currentTimeMillis());
            // A null value skips the write and leaves any earlier entry in place.
            if (value != null) {
                SharedPreferences.Editor editor = ((SharedPreferences) topicsStore.b_3).edit();
                editor.putString(com.google.android.material.appbar.a.b(subtype, senderId), value);
                // commit writes synchronously, so the entry is saved before the returned task
                // exists.
                editor.commit();
            }
        }
        // f is called only when there is no cached value or its a field differs from the token; an
        // unchanged token skips it.
        if (cachedToken == null || !token.equals(cachedToken.a)) {
            thiss.f(token);
        }
        // Returns an already completed task holding the token, so the chain continues with the
        // same string.
        return Tasks.forResult(token);
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            default:
                // Reads event rows from columns 0 to 7: row id, transport name, event time,
                // uptime, encoding, inline payload, code and inline flag; results go into the
                // caller's list and the method returns null.
                SQLiteEventStore thiss = (SQLiteEventStore) target;
                ArrayList eventuals = (ArrayList) first;
                TransportContext transportContext = (TransportContext) second;
                Cursor cursor = (Cursor) input;
                while (cursor.moveToNext()) {
                    // Any nonzero value in the flag column counts as an inline payload.
                    boolean isPayloadEncoded = cursor.getInt(7) != 0;
                    EventInternal.Builder eventInternalBuilder = EventInternal.builder()
                            .setTransportName(cursor.getString(1))
                            .setEventMillis(cursor.getLong(2))
                            .setUptimeMillis(cursor.getLong(3));
                    if (isPayloadEncoded) {
                        String encoding = cursor.getString(4);
                        // A null encoding column falls back to the store's static f encoding.
                        Encoding encoding2 = encoding == null ? SQLiteEventStore.f : Encoding.of(encoding);
                        byte[] byteArray = cursor.getBlob(5);
                        eventInternalBuilder.setEncodedPayload(new EncodedPayload(encoding2, byteArray));
                    } else {
                        String encoding = cursor.getString(4);
                        Encoding encoding2 = encoding == null ? SQLiteEventStore.f : Encoding.of(encoding);
                        // Payloads not stored inline are rebuilt from event_payloads rows for this
                        // row id, ordered by sequence_num so the chunks join in the order they
                        // were numbered.
                        Cursor payloadsCursor = thiss.a().query(
                                "event_payloads",
                                new String[]{"bytes"},
                                "event_id = ?",
                                new String[]{String.valueOf(cursor.getLong(0))},
                                null,
                                null,
                                "sequence_num");
                        try {
                            List<byte[]> byteArrays = new ArrayList();
                            int totalLength = 0;

                            // The first pass collects the chunks and sums their lengths so the
                            // result array is allocated once.
                            while (payloadsCursor.moveToNext()) {
                                byte[] byteArray2 = payloadsCursor.getBlob(0);
                                byteArrays.add(byteArray2);
                                totalLength += byteArray2.length;
                            }
                            byte[] result2 = new byte[totalLength];
                            int j = 0;

                            // The second pass copies each chunk at offset j; for example chunks of
                            // 4, 4 and 2 bytes land at offsets 0, 4 and 8 of a 10-byte array.
                            for (int i = 0; i < byteArrays.size(); i++) {
                                byte[] byteArray2 = byteArrays.get(i);
                                System.arraycopy(byteArray2, 0, result2, j, byteArray2.length);
                                j += byteArray2.length;
                            }
                            eventInternalBuilder.setEncodedPayload(new EncodedPayload(encoding2, result2));
                        } finally {
                            // Closed in finally so the inner cursor is released even if reading a
                            // blob throws.
                            payloadsCursor.close();
                        }
                    }
                    // The code is set only when the column is not SQL NULL, so events stored
                    // without a code get none.
                    if (!cursor.isNull(6)) {
                        eventInternalBuilder.setCode(cursor.getInt(6));
                    }
                    // Each row becomes a PersistedEvent keyed by its row id, with the transport
                    // context shared by every row.
                    eventuals.add(PersistedEvent.create(cursor.getLong(0), transportContext, eventInternalBuilder.build()));
                }
                return null;
            case 8:
                // Builds client metrics from a cursor whose columns are log source, reason number
                // and dropped count.
                SQLiteEventStore thiss1 = (SQLiteEventStore) target;
                HashMap countersMap = (HashMap) first;
                ClientMetrics.Builder clientMetricsBuilder = (ClientMetrics.Builder) second;
                Cursor cursor2 = (Cursor) input;
                while (cursor2.moveToNext()) {
                    String reason = cursor2.getString(0);
                    int rawEnumValue = cursor2.getInt(1);
                    // Starts as REASON_UNKNOWN; a number matching none of the listed reasons keeps
                    // it and is logged.
                    LogEventDropped.Reason reason2 = LogEventDropped.Reason.REASON_UNKNOWN;
                    if (rawEnumValue == reason2.getNumber()) {
                        reason2 = reason2;
                    } else if (rawEnumValue == LogEventDropped.Reason.MESSAGE_TOO_OLD.getNumber()) {
                        reason2 = LogEventDropped.Reason.MESSAGE_TOO_OLD;
                    } else if (rawEnumValue == LogEventDropped.Reason.CACHE_FULL.getNumber()) {
                        reason2 = LogEventDropped.Reason.CACHE_FULL;
                    } else if (rawEnumValue == LogEventDropped.Reason.PAYLOAD_TOO_BIG.getNumber()) {
                        reason2 = LogEventDropped.Reason.PAYLOAD_TOO_BIG;
                    } else if (rawEnumValue == LogEventDropped.Reason.MAX_RETRIES_REACHED.getNumber()) {
                        reason2 = LogEventDropped.Reason.MAX_RETRIES_REACHED;
                    } else if (rawEnumValue == LogEventDropped.Reason.INVALID_PAYLOD.getNumber()) {
                        reason2 = LogEventDropped.Reason.INVALID_PAYLOD;
                    } else if (rawEnumValue == LogEventDropped.Reason.SERVER_ERROR.getNumber()) {
                        reason2 = LogEventDropped.Reason.SERVER_ERROR;
                    } else {
                        Logging.d("SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN", rawEnumValue);
                    }
                    long eventsDroppedCount = cursor2.getLong(2);
                    // Groups entries by log source, so a source with one row per reason gets one
                    // list holding several entries.
                    if (!countersMap.containsKey(reason)) {
                        countersMap.put(reason, new ArrayList<>());
                    }
                    ((List) countersMap.get(reason)).add(LogEventDropped.newBuilder().setReason(reason2).setEventsDroppedCount(eventsDroppedCount).build());
                }
                // One LogSourceMetrics is added per source, in whatever order the HashMap
                // iterates.
                for (Map.Entry entry2 : (Set<Map.Entry>) countersMap.entrySet()) {
                    clientMetricsBuilder.addLogSourceMetrics(LogSourceMetrics.newBuilder().setLogSource((String) entry2.getKey()).setLogEventDroppedList((List) entry2.getValue()).build());
                }
                final long currentTimeMillis = thiss1.b.getTime();
                SQLiteDatabase db = thiss1.a();
                // The window runs from the stored last upload time to now; for example a stored
                // 1000 and a clock of 5000 give a window from 1000 to 5000.
                db.beginTransaction();
                TimeWindow timeWindow;
                try {
                    Cursor c = db.rawQuery("SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1", new String[0]);
                    try {
                        // An empty table leaves the cursor past its end, so getLong throws and the
                        // transaction ends without being marked successful.
                        c.moveToNext();
                        long oldStartMs = c.getLong(0);
                        timeWindow = TimeWindow.newBuilder().setStartMs(oldStartMs).setEndMs(currentTimeMillis).build();
                    } finally {
                        // Ensure cursor is closed even if we throw an exception
                        c.close();
                    }
                    db.setTransactionSuccessful();
                } finally {
                    // Ensure db operations block is ended even if we throw an exception
                    db.endTransaction();
                }
                clientMetricsBuilder.setWindow(timeWindow);
                GlobalMetrics globalMetrics = GlobalMetrics.newBuilder().setStorageMetrics(StorageMetrics.newBuilder().setCurrentCacheSizeBytes(thiss1.b() * (thiss1.a().compileStatement("PRAGMA page_size").simpleQueryForLong())).setMaxCacheSizeBytes(com.google.android.datatransport.runtime.scheduling.persistence.c.a.b).build()).build();
                clientMetricsBuilder.setGlobalMetrics(globalMetrics);
                clientMetricsBuilder.setAppNamespace((String) thiss1.e.get());
                return clientMetricsBuilder.build();

            case 7:
                // Inserts one event: it checks capacity, finds or creates the context row, writes
                // the event row, any payload chunks and each metadata pair, and returns the new
                // id, or -1 when full.
                SQLiteEventStore thiss2 = (SQLiteEventStore) target;
                EventInternal eventInternal = (EventInternal) first;
                TransportContext transportContext2 = (TransportContext) second;
                SQLiteDatabase db1 = (SQLiteDatabase) input;
                long dbSizeBytes = thiss2.b();
                long pageSize = thiss2.a().compileStatement("PRAGMA page_size").simpleQueryForLong();
                com.google.android.datatransport.runtime.scheduling.persistence.a config = (com.google.android.datatransport.runtime.scheduling.persistence.a) thiss2.d;
                long maxDbSizeBytes = 0;
                maxDbSizeBytes = config.b;
                // Full means b() times the page size is at or above config.b; for example 100
                // times 4096 against a limit of 409600 counts as full, records one CACHE_FULL drop
                // for the transport name and writes nothing.
                if (pageSize * dbSizeBytes >= maxDbSizeBytes) {
                    thiss2.recordLogEventDropped(1L, LogEventDropped.Reason.CACHE_FULL, eventInternal.getTransportName());
                    return -1L;
                } else {

                    // An existing context row is reused; otherwise one is inserted with
                    // next_request_ms 0 and, when present, extras as Base64 with default flags.
                    Long contextId = SQLiteEventStore.c(db1, transportContext2);
                    if (contextId != null) {
                        contextId = contextId;
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("backend_name", transportContext2.getBackendName());
                        values.put("priority", PriorityMapping.toInt(transportContext2.getPriority()));
                        values.put("next_request_ms", 0);
                        if (transportContext2.getExtras() != null) {
                            values.put("extras", Base64.encodeToString(transportContext2.getExtras(), 0));
                        }
                        contextId = db1.insert("transport_contexts", null, values);
                    }

                    // largest payload stored inline in one row
                    int maxBlobSize = config.f;


                    byte[] payloadBytes;
                    byte[] truncatedPayloadBytes;
                    payloadBytes = eventInternal.getEncodedPayload().getBytes();
                    truncatedPayloadBytes = new byte[0];

                    // At exactly the limit the payload still goes inline; larger payloads leave an
                    // empty array in the events row.
                    boolean inline = payloadBytes.length <= maxBlobSize;
                    ContentValues values = new ContentValues();
                    values.put("context_id", contextId);
                    values.put("transport_name", eventInternal.getTransportName());
                    values.put("timestamp_ms", eventInternal.getEventMillis());
                    values.put("uptime_ms", eventInternal.getUptimeMillis());
                    values.put("payload_encoding", eventInternal.getEncodedPayload().getEncoding().getName());

                    // The code is stored as given; the reading branch restores it only for
                    // non-null column values.
                    values.put("code", eventInternal.getCode());
                    values.put("num_attempts", 0);

                    // Stored as a Boolean, which the reading branch reads back as an integer and
                    // treats any nonzero value as inline.
                    values.put("inline", inline);
                    values.put("payload", inline ? payloadBytes : truncatedPayloadBytes);


                    long newEventId = db1.insert("events", null, values);
                    if (inline) {}
                    else {
                        // The count rounds up; for example 2500 bytes with a limit of 1000 gives 3
                        // chunks covering bytes 0 to 999, 1000 to 1999 and 2000 to 2499, numbered
                        // 1 to 3 for the reader's sequence_num ordering.
                        int chunkCount = (int) Math.ceil(((double) payloadBytes.length / (double) maxBlobSize));
                        for (int chunkNum = 1; chunkNum <= chunkCount; chunkNum++) {
                            byte[] chunk = Arrays.copyOfRange(payloadBytes, (chunkNum - 1) * maxBlobSize, Math.min(chunkNum * maxBlobSize, payloadBytes.length));
                            ContentValues paragraphValues = new ContentValues();
                            paragraphValues.put("event_id", newEventId);
                            paragraphValues.put("sequence_num", chunkNum);
                            paragraphValues.put("bytes", chunk);
                            db1.insert("event_payloads", null, paragraphValues);
                        }
                    }
                    // Each metadata pair becomes its own row linked by the new event id.
                    for (Map.Entry<String, String> metadata : eventInternal.getMetadata().entrySet()) {
                        ContentValues metadataValues = new ContentValues();
                        metadataValues.put("event_id", newEventId);
                        metadataValues.put("name", metadata.getKey());
                        metadataValues.put("value", metadata.getValue());
                        db1.insert("event_metadata", null, metadataValues);
                    }
                    // Returns the row id boxed as a Long, the same type as the -1L on the full
                    // path.
                    return newEventId;
                }
        }
    }
}
