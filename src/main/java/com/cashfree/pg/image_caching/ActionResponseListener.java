/*
 * One listener class serves several unrelated callbacks, and each callback casts host and value1
 * to value4 to the types it expects, so the constructor arguments decide which callback can run
 * without a ClassCastException. onAction serves cached image bytes or starts a network image
 * fetch. onComplete settles a TaskCompletionSource from a server result or from a cached snapshot.
 * onErrorResponse may resubmit an offline payment after a 404 and otherwise builds a user-facing
 * error message. onResponse branches on kind between a registration reply and a login reply.
 */
package com.cashfree.pg.image_caching;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media.s;

import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.cashfree.pg.base.IAction;
import com.cashfree.pg.image_caching.database.ImageCachingDatabase;
import com.cashfree.pg.image_caching.network.ImageNetworkRequest;
import com.cashfree.pg.network.INetworkChecks;
import com.di.battlemaniaV5.models.CurrentUser;
import com.di.battlemaniaV5.ui.activities.HomeActivity;
import com.di.battlemaniaV5.ui.activities.MainActivity;
import com.di.battlemaniaV5.ui.activities.OfflinePaymentActivity;
import com.di.battlemaniaV5.ui.activities.OtpVerifyActivity;
import com.di.battlemaniaV5.utils.UserLocalStore;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.InternalHelpers;
import com.google.firebase.database.Query;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.view.QuerySpec;
import com.google.firebase.database.snapshot.IndexedNode;
import com.google.firebase.database.snapshot.Node;
import com.google.firebase.database.snapshot.NodeUtilities;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActionResponseListener implements IAction, Response.Listener, Response.ErrorListener, OnCompleteListener {

    /**
     * Only onResponse reads kind: 1 selects the login branch, and every other value falls to the
     * registration branch.
     */
    public final byte kind;
    public final Object host;
    public final Object value1;
    public final Object value2;
    public final Object value3;
    public final Object value4;

    /**
     * Stores the activity as host and the remaining arguments in declaration order, so each value
     * lands in the field of the same number.
     */
    public ActionResponseListener(AppCompatActivity activity, String value1, Serializable value2, String value3, String value4, byte kind) {
        this.kind = kind;
        this.host = activity;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
    }

    @Override // com.cashfree.pg.base.IAction
    public void onAction(Object result) {
        // All five casts run before result is checked, so a listener built for another callback
        // fails here even when the image is cached.
        ImageRequestHandler imageRequestHandler = (ImageRequestHandler) this.host;
        ImageResponse imageResponse = (ImageResponse) this.value2;
        ImageCachingDatabase imageCachingDatabase = (ImageCachingDatabase) this.value3;
        String imageUrl = (String) this.value1;
        INetworkChecks networkChecks = (INetworkChecks) this.value4;
        byte[] cachedImage = (byte[]) result;
        // A null result means no cached bytes. When bytes exist but no imageResponse was given,
        // they are dropped without a network fetch.
        if (cachedImage != null) {
            if (imageResponse != null) {
                imageResponse.onImageFetchSuccess(cachedImage);
                return;
            }
            return;
        }
        // Nothing cached: fetch the image from the network
        ImageNetworkRequest imageNetworkRequest = new ImageNetworkRequest(imageUrl, imageCachingDatabase.getExecutorService());
        // The request runs on the database's executor service, and its listener is given the
        // handler, database, URL and response callback.
        imageNetworkRequest.setResponseListener(new androidx.dynamicanimation.animation.c(imageRequestHandler, imageCachingDatabase, imageUrl, imageResponse));
        imageNetworkRequest.setNetworkChecks(networkChecks);
        imageNetworkRequest.execute(imageUrl);
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        s repoHolder = (s) this.host;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) this.value2;
        DataSnapshot dataSnapshot = (DataSnapshot) this.value3;
        Query query = (Query) this.value1;
        Repo repo = (Repo) this.value4;
        Repo holderRepo = (Repo) repoHolder.d;
        // A TaskCompletionSource can be completed only once, and setResult on a completed one
        // throws, so a source already settled elsewhere ends this callback early.
        if (taskCompletionSource.getTask().isComplete()) {
            return;
        }
        boolean isSuccessful = task.isSuccessful();
        if (isSuccessful) {
            Node node = NodeUtilities.NodeFromJSON(task.getResult());
            QuerySpec spec = query.getSpec();
            // The keepSynced calls with true and then false bracket the overwrite and the snapshot
            // creation for this query spec.
            holderRepo.keepSynced(spec, true, true);
            // A spec that loads all data takes a plain server overwrite at its path, and any other
            // spec takes a tagged overwrite using the tag for this spec.
            repo.g(spec.loadsAllData() ? holderRepo.o.applyServerOverwrite(spec.getPath(), node) : holderRepo.o.applyTaggedQueryOverwrite(spec.getPath(), node, holderRepo.o.tagForQuery(spec)));
            // The returned snapshot wraps the server node indexed by the query's own index, so it
            // reflects the fresh result rather than dataSnapshot.
            taskCompletionSource.setResult(InternalHelpers.createDataSnapshot(query.getRef(), IndexedNode.from(node, query.getSpec().getIndex())));
            holderRepo.keepSynced(spec, false, true);
            return;
        }
        // Fall back to the cached snapshot when the server request failed
        if (dataSnapshot.exists()) {
            taskCompletionSource.setResult(dataSnapshot);
            return;
        }
        // A failed task is expected to carry an exception; if it is null, requireNonNull throws a
        // NullPointerException instead of settling the source.
        Exception exception = task.getException();
        Objects.requireNonNull(exception);
        taskCompletionSource.setException(exception);
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        NetworkResponse networkResponse;
        OfflinePaymentActivity offlinePaymentActivity = (OfflinePaymentActivity) this.host;
        String paymentField = (String) this.value1;
        byte[] screenshotData = (byte[]) this.value2;
        String paymentDetail = (String) this.value3;
        String paymentRemark = (String) this.value4;
        // The retry runs only while usePaymentEndpoint is false and the server answered 404. The
        // flag is set before resubmitting, so a later 404 reaches the message path while the flag
        // stays true.
        if (!offlinePaymentActivity.usePaymentEndpoint && volleyError != null && (networkResponse = volleyError.networkResponse) != null && networkResponse.statusCode == 404) {
            offlinePaymentActivity.usePaymentEndpoint = true;
            Log.w("OfflinePayment", "offline_payment_submit returned 404; trying offline_payment");
            offlinePaymentActivity.submitOfflinePayment(paymentField, screenshotData, paymentDetail, paymentRemark);
            return;
        }
        // On every non-retry path the submit and upload buttons are re-enabled and the label
        // restored before the message is shown.
        offlinePaymentActivity.submitButton.setEnabled(true);
        offlinePaymentActivity.uploadButton.setEnabled(true);
        offlinePaymentActivity.submitButton.setText("SUBMIT");
        String format = "";
        if (volleyError == null) {
            format = "Payment submission failed. Please try again.";
        } else {
            networkResponse = volleyError.networkResponse;
            if (networkResponse != null) {
                int statusCode = networkResponse.statusCode;
                String rawResponse = "";
                try {
                    byte[] responseData = networkResponse.data;
                    if (responseData != null) {
                        // Decoding or trimming failures are swallowed and leave rawResponse empty,
                        // which skips JSON parsing below.
                        rawResponse = new String(responseData, StandardCharsets.UTF_8).trim();
                    }
                } catch (Exception ignored) {
                }
                String serverMessage = "";
                if (!rawResponse.isEmpty()) {
                    try {
                        JSONObject jSONObject = new JSONObject(rawResponse);
                        String message = jSONObject.optString("message", "");
                        String msg = jSONObject.optString("msg", "");
                        // Candidates are tried in the order message, msg, error, and the first
                        // non-blank one wins. For {"message":" ","msg":"Invalid UTR"} with status
                        // 422, the blank message is skipped and the toast reads "Payment failed
                        // (422): Invalid UTR".
                        for (String candidate : new String[]{message, msg, jSONObject.optString("error", "")}) {
                            if (candidate != null && !candidate.trim().isEmpty()) {
                                serverMessage = candidate.trim();
                                break;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
                // A server message always outranks the fixed texts, so a 404 whose body carries a
                // message shows that message rather than the API-not-found text.
                if (!serverMessage.isEmpty()) {
                    format = "Payment failed (" + statusCode + "): " + serverMessage;
                } else if (statusCode == 401) {
                    format = "Payment failed (401): Please login again.";
                } else if (statusCode == 403) {
                    format = "Payment failed (403): You are not allowed to submit payment.";
                } else if (statusCode == 404) {
                    format = "Payment failed (404): Offline payment API not found.";
                } else if (statusCode == 413) {
                    format = "Payment failed (413): Screenshot is too large.";
                } else if (statusCode == 415) {
                    format = "Payment failed (415): Screenshot type is not accepted.";
                } else {
                    // Unlisted codes show only the number. For example, 502 gives "Payment failed
                    // (502): Server error." and 400 gives "Payment failed (400)."
                    format = "Payment failed (" + statusCode + (statusCode >= 500 ? "): Server error." : ").");
                }
            } else if (volleyError instanceof TimeoutError) {
                format = "Payment request timed out. Check internet and try again.";
            } else if (volleyError instanceof NoConnectionError) {
                format = "No internet connection. Please try again.";
            } else if (volleyError instanceof ParseError) {
                format = "Server response could not be read. Please try again.";
            } else {
                // A null error message is replaced with "Unknown error", so the text never shows
                // "null".
                format = String.format("Payment submission failed: %s", volleyError.getMessage() == null ? "Unknown error" : volleyError.getMessage());
            }
        }
        Toast.makeText(offlinePaymentActivity, format, Toast.LENGTH_LONG).show();
        // The log entry includes the error as a throwable, so its stack trace is logged with the
        // message.
        Log.e("OfflinePayment", "Submit error: " + format, volleyError);
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object response) {
        // With a kind of 1 the reply is a login; with any other kind it is a registration, which
        // the default branch handles.
        switch (this.kind) {
            default:
                OtpVerifyActivity otpVerifyActivity = (OtpVerifyActivity) this.host;
                String userName = (String) this.value1;
                String credential = (String) this.value2;
                String email = (String) this.value3;
                String mobileNumber = (String) this.value4;
                JSONObject registrationJson = (JSONObject) response;
                // optString returns an empty string for a missing status, so this log line cannot
                // throw before the try block.
                Log.d("create", registrationJson.optString("status"));
                try {
                    // status and message are required; a refusal carries no api_token. A missing key
                    // jumps to the catch, which closes the loading dialog.
                    String status = registrationJson.getString("status");
                    String message = registrationJson.getString("message");
                    String apiToken = registrationJson.optString("api_token");
                    // org.json getString coerces non-string values, so both "true" and a JSON
                    // boolean true pass this check.
                    if (TextUtils.equals(status, "true")) {
                        // member_id is required only on success; if it is missing, the constructor
                        // is never reached and the catch closes the dialog.
                        CurrentUser currentUser = new CurrentUser(registrationJson.getString("member_id"), userName, credential, email, mobileNumber, apiToken, otpVerifyActivity.firstName, otpVerifyActivity.lastName);
                        new UserLocalStore(otpVerifyActivity.getApplicationContext()).storeUserData(currentUser);
                        otpVerifyActivity.loadingDialog.dismiss();
                        Toast.makeText(otpVerifyActivity, otpVerifyActivity.resources.getString(com.di.battlemaniaV5.R.string.registration_successfully), Toast.LENGTH_SHORT).show();
                        otpVerifyActivity.startActivity(new Intent(otpVerifyActivity.getApplicationContext(), HomeActivity.class));
                        return;
                    }
                    otpVerifyActivity.loadingDialog.dismiss();
                    // A refused registration signs out of the sign-in client and shows the
                    // server's message text.
                    otpVerifyActivity.signInClient.signOut();
                    Toast.makeText(otpVerifyActivity, message, Toast.LENGTH_SHORT).show();
                    return;
                } catch (JSONException e) {
                    otpVerifyActivity.loadingDialog.dismiss();
                    e.printStackTrace();
                    return;
                }
            case 1:
                MainActivity mainActivity = (MainActivity) this.host;
                String loginCredential = (String) this.value1;
                String loginEmail = (String) this.value2;
                String firstName = (String) this.value3;
                String lastName = (String) this.value4;
                JSONObject loginJson = (JSONObject) response;
                Log.d("google response", loginJson.optString("status"));
                try {
                    String loginStatus = loginJson.getString("status");
                    // The value is discarded, but the call still throws when message is absent,
                    // sending a reply without it to the catch.
                    loginJson.getString("message");
                    // On success message must be a JSON object; if it is a plain string,
                    // getJSONObject throws and the catch only closes the dialog.
                    if (TextUtils.equals(loginStatus, "true")) {
                        // No mobile number on file yet: ask the user for one
                        if (TextUtils.equals(loginJson.getJSONObject("message").getString("mobile_no"), "")) {
                            mainActivity.loadingDialog.dismiss();
                            mainActivity.openMobileDialog(loginJson.getJSONObject("message").getString("member_id"), loginJson.getJSONObject("message").getString("user_name"), loginCredential, loginJson.getJSONObject("message").getString("email_id"), loginJson.getJSONObject("message").getString("api_token"), loginJson.getJSONObject("message").getString("new_user"));
                            return;
                        }
                        // The stored email is value2 from the caller, whereas the mobile dialog
                        // path above takes email_id from the server.
                        CurrentUser loggedInUser = new CurrentUser(loginJson.getJSONObject("message").getString("member_id"), loginJson.getJSONObject("message").getString("user_name"), loginCredential, loginEmail, loginJson.getJSONObject("message").getString("mobile_no"), loginJson.getJSONObject("message").getString("api_token"), firstName, lastName);
                        new UserLocalStore(mainActivity.getApplicationContext()).storeUserData(loggedInUser);
                        mainActivity.loadingDialog.dismiss();
                        Toast.makeText(mainActivity, mainActivity.resources.getString(com.di.battlemaniaV5.R.string.login_successfully), Toast.LENGTH_SHORT).show();
                        mainActivity.startActivity(new Intent(mainActivity.getApplicationContext(), HomeActivity.class));
                        return;
                    }
                    // On a refused login message is read as text, and the toast appears before the
                    // dialog is dismissed.
                    Toast.makeText(mainActivity, loginJson.getString("message"), Toast.LENGTH_SHORT).show();
                    mainActivity.loadingDialog.dismiss();
                    return;
                } catch (JSONException e2) {
                    mainActivity.loadingDialog.dismiss();
                    e2.printStackTrace();
                    return;
                }
        }
    }

    // Argument order differs from the activity constructor above.
    public ActionResponseListener(Object host, Object value2, Object value3, Object value1, Object value4, byte kind) {
        this.kind = kind;
        this.host = host;
        this.value2 = value2;
        this.value3 = value3;
        this.value1 = value1;
        this.value4 = value4;
    }
}
