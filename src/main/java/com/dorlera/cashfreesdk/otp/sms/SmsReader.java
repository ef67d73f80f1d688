/*
 * A contract for reading an OTP from SMS: register, unregister, ask for consent, and pull a code
 * of a given length from a Bundle.
 */
package com.dorlera.cashfreesdk.otp.sms;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public interface SmsReader {
    void register(Context context);

    void unregister(Context context);

    void requestConsent(Activity activity);

    String extractCode(int length, Bundle extras);
}
