/*
 * Bottom sheet that waits for an OTP text message and shows the code extracted from it.
 * onCreateView creates the SmsDetector and enters WAITING_SMS, which asks for consent. onStart
 * registers the reader, and onStop and onDismiss unregister it. The activity forwards
 * onActivityResult here: for request 1021 with RESULT_OK the code is pulled from the result
 * extras, and a non-empty code moves the sheet to SMS_RECEIVED, which fills the field and starts
 * an OtpSubmitTimer. Analytics must be set before show, because onCreateView logs an event at
 * once.
 */
package com.dorlera.cashfreesdk.ui.web_checkout;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlera.cashfreesdk.R;
import com.dorlera.cashfreesdk.otp.sms.SmsDetector;
import com.dorlera.cashfreesdk.core.events.EventLog;
import com.dorlera.cashfreesdk.utils.AnalyticsTracker;
import com.dorlera.cashfreesdk.utils.Logger;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class OtpBottomSheet extends BottomSheetDialogFragment {
    public final int otpLength;
    public final int timeoutSeconds;
    public OtpListener listener;
    public SmsDetector smsReader;
    public String otpCode;
    public TextView otpField;
    public TextView notifView;
    public TextView topLabel;
    public View loader;
    public EventLog analytics;
    /**
     * Set to true on dismiss and reset to false when a code arrives.
     */
    public boolean timedOut;

    public OtpBottomSheet(int otpLength, int timeoutSeconds) {
        this.otpLength = otpLength;
        this.timeoutSeconds = timeoutSeconds;
    }

    public void setListener(OtpListener listener) {
        this.listener = listener;
    }

    /**
     * TIMED_OUT changes nothing on screen; an unhandled state throws IllegalStateException.
     */
    public final void handleOtpState(OtpState state) {
        switch (state) {
            case WAITING_SMS:
                analytics.addEvent(AnalyticsTracker.AnalyticsEvent.OTP_UI_SHOWN);
                String consentText = "Please click on <b>Allow</b> when prompted to share the OTP.";
                notifView.setText(Html.fromHtml(consentText));
                // Consent is requested through a separate detector instance here, not through
                // smsReader.
                final SmsDetector detector = new SmsDetector();
                detector.requestConsent(getActivity());
                break;
            case TIMED_OUT:
            break;
            case SMS_RECEIVED:
                analytics.addEvent(AnalyticsTracker.AnalyticsEvent.OTP_RECEIVED);
                topLabel.setText("OTP RECEIVED");
                otpField.setText(otpCode);
                loader.setVisibility(View.INVISIBLE);
                // The delay is timeoutSeconds in milliseconds, so 30 seconds gives 30000 ms.
                new OtpSubmitTimer(this, timeoutSeconds * 1000).start();
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + state);
        }
    }

    @Override public void onStart() {
        super.onStart();
        // smsReader already exists here, because onCreateView runs before onStart.
        smsReader.register(getActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1021) {
            if (resultCode == Activity.RESULT_OK) {
                Logger.log("OtpFragment", "OTP Detector onActivityResult");
                smsReader.requestConsent(getActivity());
                // The expected length guides the extraction; an empty result leaves the sheet
                // waiting in its current state.
                otpCode = smsReader.extractCode(otpLength, data.getExtras());
                if (!otpCode.isEmpty()) {
                    timedOut = false;
                    handleOtpState(OtpState.SMS_RECEIVED);
                }
            }
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_otp, container, false);
        otpField = view.findViewById(R.id.otpET);
        notifView = view.findViewById(R.id.notifTV);
        topLabel = view.findViewById(R.id.topLabel);
        loader = view.findViewById(R.id.loader);
        smsReader = new SmsDetector();

        handleOtpState(OtpState.WAITING_SMS);
        return view;
    }

    /**
     * Dismissal counts as cancellation: the sheet is marked timed out, the reader is unregistered
     * and OTP_UI_CANCELLED is logged.
     */
    @Override public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        timedOut = true;
        smsReader.unregister(getActivity());
        Logger.log("OtpFragment", "On Dismiss");
        analytics.addEvent(AnalyticsTracker.AnalyticsEvent.OTP_UI_CANCELLED);
    }

    @Override public void onStop() {
        super.onStop();
        try {
            // Any exception from unregistering here is printed rather than thrown.
            smsReader.unregister(getActivity());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAnalytics(EventLog eventLog) {
        this.analytics = eventLog;
    }

    public enum OtpState {
        WAITING_SMS,
        TIMED_OUT, SMS_RECEIVED;
    }
}
