package com.dorlera.cashfreesdk.otp.sms;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.dorlera.cashfreesdk.utils.Logger;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * This class is the implementation that provides methods to latch into the SMS based OTP read.
 * It is used to detect incoming SMS, filter it and be used to extract the OTP from an SMS.
 */

public class SmsDetector implements SmsReader {

    /** The instance of the SmsReceiver that is to be used to filter SMS*/
    public final SmsReceiver receiver;

    /**
     * Constructs a SmsDetector
     */
    public SmsDetector() {
        // Type 0 selects the branch in SmsReceiver that handles SMS_RETRIEVED_ACTION and opens the
        // consent screen.
        receiver = new SmsReceiver((byte) 0);
    }

    /**
     * This method registers the receiver.
     *
     * @param context the current context in which this receiver is registered.
     */
    @Override
    public void register(Context context) {
        Logger.debug("SMS Detector", "Registering for SMS Detection");
        final IntentFilter intentFilter = new IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION);
        // Only senders that hold SmsRetriever.SEND_PERMISSION can deliver to this receiver.
        // Register it before requestConsent so the broadcast is not missed.
        context.registerReceiver(receiver, intentFilter, SmsRetriever.SEND_PERMISSION, null);
    }

    /**
     * This method removes the receiver to detect OTP from SMS
     * @param context the current context in which this receiver is un-registered.
     */
    @Override
    public void unregister(Context context) {
        // Unregistering a receiver that is not registered throws IllegalArgumentException.
        // Swallowing it lets unregister be called more than once.
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) { }
    }


    /**
     * This method asks the user to give permission to read their SMS.
     * @param activity the activity that asks for the consent
     */
    @Override
    public void requestConsent(Activity activity) {
        Logger.debug("SMS Detector","Waiting for user to Approve SMS share");
        // A null sender means a message from any sender is accepted for consent.
        SmsRetriever.getClient(activity).startSmsUserConsent(null);
    }


    /**
     * This method extracts the SMS and filters it while looking for a OTP
     * @param length the length of the expected OTP
     * @param extras the extra object that has come in the intent along with the SMS
     * @return {@link String} the otp that was read from the message, or an empty string
     */
    @Override
    public String extractCode(int length, Bundle extras) {
        Logger.debug("SMS Detector", "Handling SMS response");
        String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
        // The \b on each side means the digits must stand alone. With length 6, "code 123456."
        // matches, but "1234567" does not.
        Pattern pattern = Pattern.compile("\\b\\d{" + length + "}\\b");
        Matcher matcher = pattern.matcher(message);
        String segment = "";
        // Only the first match is returned; with no match the result is "".
        if (matcher.find()) {
            segment = message.substring(matcher.start(), matcher.end());
        }
        return segment;
    }
}
