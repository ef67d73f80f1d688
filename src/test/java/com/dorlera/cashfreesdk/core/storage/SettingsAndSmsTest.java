/*
 * Covers the SDK settings store and the SMS OTP detector. StorageManager instances share the
 * static CustomStorage.store, so a value written through one instance can be seen through another.
 * persist writes the store to the context, and load merges the saved values back in. SmsDetector
 * pulls a code of a given length out of an SMS bundle, and its receiver must start no consent
 * screen when retrieval times out.
 */
package com.dorlera.cashfreesdk.core.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dorlera.cashfreesdk.core.storage.custom.CustomStorage;
import com.dorlera.cashfreesdk.core.storage.manager.StorageManager;
import com.dorlera.cashfreesdk.otp.sms.SmsDetector;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsAndSmsTest {

    @Test
    public void settingsAreKeptInSdkPrefsAndReloaded() {
        Context context = RuntimeEnvironment.getApplication();
        CustomStorage.store.clear();
        StorageManager settings = new StorageManager();
        settings.put("orientation", 1);
        settings.put("confirmOnExit", false);
        settings.put("phonePeVersionCode", 94034L);
        settings.persist(context);

        // The store is emptied and orientation is set to 0 before loading. The assertions then
        // show that load keeps a key that is already in the store: orientation stays 0 instead of
        // the persisted 1, while the keys that were removed come back.
        CustomStorage.store.clear();
        settings.put("orientation", 0);
        // A separate StorageManager does the loading, which works only because all instances share
        // one static store.
        new StorageManager().load(context);
        assertEquals(0, settings.get("orientation", 1));
        assertEquals(false, settings.get("confirmOnExit", true));
        // The long 94034 that was written before persisting comes back as the string "94034" when
        // it is read with a String default.
        assertEquals("94034", settings.get("phonePeVersionCode", ""));
    }

    @Test
    public void smsCodeIsTheFirstStandaloneRunOfDigits() {
        SmsDetector detector = new SmsDetector();
        Bundle sms = new Bundle();
        sms.putString(SmsRetriever.EXTRA_SMS_MESSAGE, "Ref 1234567: 654321 is your OTP, valid 10 min");
        // The code must be a run of exactly the requested length that stands on its own. "1234567"
        // has seven digits, so it is skipped and "654321" is taken.
        assertEquals("654321", detector.extractCode(6, sms));
        // No run of exactly eight digits exists in the message, so the result is the empty string
        // rather than null.
        assertEquals("", detector.extractCode(8, sms));
    }

    @Test
    public void aTimedOutRetrievalOpensNoConsentScreen() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle extras = new Bundle();
        // A consent intent is present, but the status is TIMEOUT, so the receiver must check the
        // status before it starts anything.
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.TIMEOUT));
        extras.putParcelable(SmsRetriever.EXTRA_CONSENT_INTENT, new Intent("consent"));
        new SmsDetector().receiver.onReceive(activity, new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
