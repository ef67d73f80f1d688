/*
 * Base screen that loads the stored settings, sets the orientation, reads the caller's intent
 * extras and starts an event log for the order, in that order inside onCreate. Back press either
 * asks for confirmation or finishes as CANCELLED through responseHandler. reportPaymentStatus adds
 * a status event and sends the whole log, and the settings are written back in onStop.
 */
package com.dorlera.cashfreesdk.checkout;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlera.cashfreesdk.core.events.EventLog;
import com.dorlera.cashfreesdk.core.network.api.LogApi;

import java.util.HashMap;

public class PaymentActivity extends AppCompatActivity {
    /**
     * 0 selects portrait in onCreate; any other orientation value selects landscape.
     */
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Stays null when the intent carries no extras or an empty bundle.
     */
    protected Bundle extras;
    protected com.dorlera.cashfreesdk.core.storage.manager.StorageManager settings;
    protected ResponseHandler responseHandler;
    protected EventLog eventLog;

    // Lets the exit dialog listener run the default back handling, bypassing the confirmation prompt.
    public static void callSuperOnBackPressed(PaymentActivity activity) {
        activity.superOnBackPressed();
    }

    /**
     * The status must match an AnalyticsEvent constant name exactly, because Enum.valueOf throws
     * IllegalArgumentException for any other string, case included.
     */
    public void reportPaymentStatus(String status) {
        eventLog.addEvent(com.dorlera.cashfreesdk.utils.AnalyticsTracker.AnalyticsEvent.valueOf(status));
        HashMap<String, String> params = new HashMap<>();
        params.put("eventLog", eventLog.toString());
        com.dorlera.cashfreesdk.utils.Logger.debug("com.dorlera.cashfreesdk.c.a", "Payment events Logged");
        // The serialized event log goes out as one eventLog parameter with no response listener;
        // errors go to a listener of type 11.
        new LogApi().sendLog(this, getStage(), params, null, new com.google.android.gms.common.EventLogErrorListener((byte) 11));
    }

    public void showExitDialog() {
        // Yes is handled by ExitDialogListener, and No only closes the dialog.
        new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle("Exiting payment")
                .setMessage("Are you sure you want to exit payment?").setPositiveButton("Yes", new ExitDialogListener(this))
                .setNegativeButton("No", null).show();
    }

    public void readExtras() {
        Bundle appInvokeData = getIntent().getExtras();
        com.dorlera.cashfreesdk.utils.Logger.debug("com.dorlera.cashfreesdk.c.a", "Getting values from extras bundle");
        // orderCurrency defaults to INR only when the caller sent non-empty extras without it.
        if (appInvokeData != null && !appInvokeData.isEmpty()) {
            extras = appInvokeData;
            if (!appInvokeData.containsKey("orderCurrency"))
                extras.putString("orderCurrency", "INR");

        }
    }

    public int getOrientation() {
        return (int) settings.get("orientation", DEFAULT_VALUE);
    }

    public boolean isConfirmOnExit() {
        return (boolean) settings.get("confirmOnExit", true);
    }

    @Override
    public void onBackPressed() {
        if (isConfirmOnExit()) {
            showExitDialog();
        } else {
            responseHandler.handleCancel(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.dorlera.cashfreesdk.utils.Logger.init(this);
        settings = new com.dorlera.cashfreesdk.core.storage.manager.StorageManager();
        // Settings must be loaded before getOrientation, which reads them.
        settings.load(this);

        if (getOrientation() == DEFAULT_VALUE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // Must run before the event log is built, since the log takes appId and orderId from
        // extras.
        readExtras();
        eventLog = new EventLog(extras.getString("appId"),
                "1.4.9.5",
                extras.getString("orderId"));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Settings are saved every time the activity stops.
        settings.persist(this);
    }

    public String getStage() {
        return extras.getString("stage", "PROD");
    }

    /**
     * Calls AppCompatActivity's onBackPressed directly, skipping the confirmation overrides in
     * this class and its subclasses.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

}
