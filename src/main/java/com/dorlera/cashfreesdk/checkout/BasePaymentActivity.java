/*
 * Runs one payment through three network requests (create, verify and cancel) and turns each
 * outcome into an activity result that finishes the screen. startPayment shows a non-cancelable
 * progress dialog and sends the create request; OrderCallback stores the transaction id and token
 * in the shared extras bundle and hands the order to the subclass through onOrderCreated.
 * verifyPayment sends the verify request, whose answer VerificationCallback either retries or
 * routes into handleResponse. Final statuses finish with RESULT_OK, while any other status goes to
 * cancelOrder, whose callbacks end in onProcessError with a CANCELLED result. The callbacks read
 * progressDialog, retryCount and extras directly, so these fields are shared state across the
 * whole flow.
 */
package com.dorlera.cashfreesdk.checkout;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dorlera.cashfreesdk.core.network.api.CancelOrderApi;
import com.dorlera.cashfreesdk.core.network.api.CreateOrderApi;
import com.dorlera.cashfreesdk.core.network.api.CreateOrderApi.PaymentMode;
import com.dorlera.cashfreesdk.core.network.api.VerifyOrderApi;
import com.dorlera.cashfreesdk.utils.Logger;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BasePaymentActivity extends PaymentActivity {

    /**
     * Replaced on each showProgress call; callbacks dismiss whichever dialog is current, and
     * onStop dismisses it if it is still showing.
     */
    protected ProgressDialog progressDialog;
    protected final String tag = getClass().getName();
    /**
     * Set true when a create or verify request starts and false through stopVerification; saved
     * under PAYMENT_IN_PROGRESS in onSaveInstanceState.
     */
    protected boolean verificationInProgress;
    /**
     * Set by showProgress; verifyPayment opens its own dialog only while this is still false.
     */
    protected boolean progressVisible;
    protected PaymentMode paymentMode;
    /**
     * Verification retries so far; VerificationCallback increments it and stops retrying once it
     * reaches 5.
     */
    public int retryCount;
    /**
     * Type 2: dismisses the dialog, stops verification and fails with a generic message; it is the
     * error listener for both the create and the verify request.
     */
    public final OrderCallback errorCallback = new OrderCallback(this, (byte) 2);
    public final VerificationCallback verificationCallback = new VerificationCallback(this);
    /**
     * Type 3 has no branch of its own, so it falls to OrderCallback's default branch, which parses
     * the create-order answer.
     */
    public final OrderCallback paymentCallback = new OrderCallback(this, (byte) 3);

    /**
     * The caller still receives RESULT_OK, because finishWithResult sets it for every status.
     */
    public static void finishWithFailure(Activity activity, String message) {
        Map<String, String> resp = new HashMap<>();
        resp.put("txStatus", "FAILED");
        resp.put("txMsg", message);
        finishWithResult(activity, resp);
    }

    /**
     * Every map entry becomes a string extra next to a fixed type marker; for example
     * {txStatus=FAILED, txMsg=x} yields the extras type, txStatus and txMsg, all under RESULT_OK.
     */
    public static void finishWithResult(Activity activity, Map<String, String> resp) {
        Intent intent = new Intent();
        intent.putExtra("type", "CashFreeResponse");
        for (Map.Entry<String, String> entry : resp.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    /**
     * Orientation 0 gives portrait and any other value gives landscape; requireNonNull turns a
     * missing action bar into an exception that is logged here instead of thrown.
     */
    public static void setupOrientation(AppCompatActivity activity, int orientation) {
        try {
            ActionBar actionBar = activity.getSupportActionBar();
            Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            Logger.debug(activity.getClass().getName(), "Action bar not available");
        }

        if (orientation == 0) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public void handleResponse(Map<String, String> response) {
        // Only SUCCESS, FAILURE or FAILED, in any case, finish with this response. A missing or
        // any other status goes to cancelOrder, which ends as CANCELLED.
        if (!response.containsKey("txStatus") ||
                (!response.get("txStatus").equalsIgnoreCase(com.dorlera.cashfreesdk.utils.AnalyticsTracker.TxStatus.SUCCESS.name()) &&
                        !response.get("txStatus").equalsIgnoreCase(com.dorlera.cashfreesdk.utils.AnalyticsTracker.TxStatus.FAILURE.name()) &&
                        !response.get("txStatus").equalsIgnoreCase(com.dorlera.cashfreesdk.utils.AnalyticsTracker.TxStatus.FAILED.name()))) {
            cancelOrder();
        } else {
            // Logs the final status as an analytics event and sends the event log, then returns
            // the response to the caller unchanged.
            reportPaymentStatus(response.get("txStatus"));
            finishWithResult(this, response);
        }
    }

    /**
     * The map always carries FAILED, so handleResponse finishes with it and never cancels;
     * forceCancelled only adds a toast.
     */
    public void onPaymentFailed(String response, boolean forceCancelled) {
        Map<String, String> details = new HashMap<>();
        details.put("txMsg", response);
        details.put("txStatus", "FAILED");
        Logger.debug(tag, "failureResponse = " + response);
        if (forceCancelled) {
            showToast(this, "Payment failed.");
        }
        handleResponse(details);
    }

    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void cancelOrder() {
        // Both cancel callbacks (types 0 and 1) dismiss this dialog and call onProcessError, so
        // the screen ends CANCELLED whether the request succeeds or errors.
        showProgress("", "Please wait...");
        new CancelOrderApi().cancelOrder(this, getStage(), paymentMode, extras, new OrderCallback(this, (byte) 0), new OrderCallback(this, (byte) 1));
    }

    /**
     * Reached from both cancel-request outcomes; the result carries CANCELLED and no message.
     */
    public void onProcessError() {
        com.dorlera.cashfreesdk.utils.AnalyticsTracker.TxStatus status = com.dorlera.cashfreesdk.utils.AnalyticsTracker.TxStatus.CANCELLED;
        reportPaymentStatus(status.name());
        Logger.debug(tag, "message = Unable to process payment.");
        Map<String, String> details = new HashMap<>();
        details.put("txStatus", status.toString());
        finishWithResult(this, details);
    }

    /**
     * The argument goes only to CreateOrderApi; cancelOrder and verifyPayment read the
     * paymentMode field instead.
     */
    public void startPayment(PaymentMode paymentMode) {
        showProgress("Initiating Payment", "Please wait...");
        // Set before the request is sent, so state saved while it is pending records a payment in
        // progress.
        verificationInProgress = true;
        new CreateOrderApi().createOrder(this, getStage(), paymentMode, extras, paymentCallback, this.errorCallback);
    }

    public abstract void onOrderCreated(JSONObject response) throws JSONException;

    /**
     * Each call builds a new dialog and overwrites the field without closing any earlier one;
     * setCancelable(false) means only a callback or onStop removes it.
     */
    public void showProgress(String title, String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(title);
        progressDialog.setMessage(message);
        progressVisible = true;
        progressDialog.setCancelable(false);
        progressDialog.setOnDismissListener(new DismissListener(this));
        progressDialog.show();
    }


    public void stopVerification() {
        verificationInProgress = false;
    }

    public void verifyPayment() {
        Logger.debug(tag, "verifying Payment ....");
        verificationInProgress = true;
        // The answer goes to verificationCallback and network errors go to errorCallback, which
        // fails the payment.
        if (!progressVisible) {
            showProgress("Checking", "Please wait while we check the status of your payment.");
        }
        new VerifyOrderApi().verifyOrder(this, getStage(), paymentMode, extras, verificationCallback, errorCallback);
    }

    @Override
    public void onBackPressed() {
        // "Yes" is handled by BackPressExitListener. Without confirmation, back sends the cancel
        // request through cancelOrder.
        if (isConfirmOnExit()) {
            new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Exiting payment")
                    .setMessage("Are you sure you want to exit payment?")
                    .setPositiveButton("Yes", new BackPressExitListener(this))
                    .setNegativeButton("No", null).show();

            return;
        }
        Logger.debug(tag, "onBackPressed");
        // This path skips the default back handling; the activity finishes only when a cancel
        // callback calls onProcessError.
        cancelOrder();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putBoolean("PAYMENT_IN_PROGRESS", verificationInProgress);
        // Includes transactionId and token once OrderCallback has stored them in extras.
        savedInstanceState.putAll(extras);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // A callback that arrives after this still calls dismiss on the same dialog object.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public boolean isConfirmOnExit() {
        // Defaults to true, so the exit dialog appears unless the stored settings hold false.
        return (boolean) settings.get("confirmOnExit", true);
    }

    @Override
    public int getOrientation() {
        // DEFAULT_VALUE is 0, which onCreate and setupOrientation treat as portrait.
        return (int) settings.get("orientation", DEFAULT_VALUE);
    }

    @Override
    public String getStage() {
        // Reads the stage from stored settings, whereas PaymentActivity reads it from the intent
        // extras; both default to PROD.
        return settings.get("stage", "PROD").toString();
    }
}
