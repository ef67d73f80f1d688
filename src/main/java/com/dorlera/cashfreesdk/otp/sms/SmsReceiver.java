package com.dorlera.cashfreesdk.otp.sms;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.internal.util.zzd;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.zzbzn;
import com.dorlera.cashfreesdk.utils.Logger;
import com.razorpay.q;

import org.json.JSONArray;

/**
 * A broadcast receiver whose work depends on its type: type 0 listens for the
 * SMS retrieved broadcast and starts the user consent screen, the other types
 * handle unrelated broadcasts.
 */

public final class SmsReceiver extends BroadcastReceiver {
    /** the type of work this receiver does */
    public final byte type;

    /**
     *  Constructs a new Instance of the SmsReceiver
     */
    public SmsReceiver(byte b) {
        // type picks the branch in onReceive. 0 is the SMS consent path that SmsDetector uses.
        this.type = b;
    }

    /**
     * Handles the received broadcast depending on the type of this receiver.
     *
     * @param context The Context in which the receiver is receiving the message
     * @param intent The Intent being received, which contains the message
     */
    @Override
    public final void onReceive(Context context, Intent intent) {

        int statusCode;
        byte receive = type;
        switch (receive) {
            case 0:
                String action = intent.getAction();
                if (SmsRetriever.SMS_RETRIEVED_ACTION.equals(action)) {
                    Bundle extras = intent.getExtras();
                    // EXTRA_STATUS holds the Status of the retrieval, and its code chooses the
                    // branch below.
                    Status status = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                    statusCode = status.getStatusCode();

                    switch (statusCode) {
                        case CommonStatusCodes.SUCCESS:
                            // Get SMS message contents
                            Intent messageIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
                            try {
                                // The context must be an AppCompatActivity. Any other context
                                // makes this cast throw ClassCastException, which the catch below
                                // does not handle.
                                AppCompatActivity activity = (AppCompatActivity) context;
                                // The activity gets the consent result in onActivityResult with
                                // request code 1021. Its extras are what SmsDetector.extractCode
                                // reads.
                                activity.startActivityForResult(messageIntent, 1021);
                            } catch (ActivityNotFoundException e) {

                            }
                            break;
                        // A timeout is only logged; nothing else is started.
                        case CommonStatusCodes.TIMEOUT:
                            // Waiting for SMS timed out
                            Logger.debug("SMS Detector", "Unable to read SMS because of timeout");
                            break;
                        default:
                            break;
                    }
                }
                return;
            case 1:
                zzbzn.zzi();
                zzd.zza(context);
                return;
            default:
                // With false, getResultExtras returns null instead of creating an empty bundle
                // when there are no result extras.
                BaseBundle resultExtras = getResultExtras(false);
                if (resultExtras != null) {
                    String string = resultExtras.getString("device_token_info_list");
                    if (string != null) {
                        try {
                            // Any failure while parsing or handling the list is swallowed, and the
                            // method returns.
                            q.i(context, new JSONArray(string));
                        } catch (Exception unused) {
                            return;
                        }
                    }
                }
                return;
        }
    }
}
