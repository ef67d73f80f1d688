/*
 * Drives CheckoutActivity under Robolectric through the CheckoutBridge JavaScript interface of its
 * first web view, calling onsubmit and oncomplete as the page would, then checks which web view
 * shows and what result the activity ends with. open builds each activity from an OPTIONS extra of
 * checkout JSON, and bridge fetches the interface from the shadow web view. The plugin tests write
 * meta-data into the package info before open, so it is in place when the activity picks its
 * bridge.
 */
package com.razorpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CheckoutActivityTest {

    private static CheckoutActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CheckoutActivity.class)
                .putExtra("OPTIONS", "{\"name\":\"Tournament app\",\"amount\":5000,\"currency\":\"INR\"}");
        return Robolectric.buildActivity(CheckoutActivity.class, intent).setup().get();
    }

    private static JsBridgeAdapter bridge(CheckoutActivity activity) {
        return (JsBridgeAdapter) shadowOf(activity.getWebView(1)).getJavascriptInterface("CheckoutBridge");
    }

    @Test
    public void checkoutOpensTheBankPageInTheSecondViewAndBackDismisses() {
        CheckoutActivity activity = open();
        // The options give amount 5000 and the page is expected to show 50.0 INR, so the amount is
        // read in hundredths: 5000 / 100 = 50.0.
        assertTrue(shadowOf(activity.getWebView(1)).getLastLoadDataWithBaseURL().data.contains("50.0 INR"));
        bridge(activity).onsubmit("{\"url\":\"http://127.0.0.1:9/bank/3ds\"}");
        // Idling lets the work the bridge call posted to the main thread run; the URL must then
        // load in web view 2, which takes the place of view 1.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isWebViewVisible(2));
        assertFalse(activity.isWebViewVisible(1));
        assertEquals("http://127.0.0.1:9/bank/3ds", shadowOf(activity.getWebView(2)).getLastLoadedUrl());

        // The first back only returns from view 2 to view 1; the second cancels, with a RESULT
        // extra saying the payment was cancelled.
        activity.onBackPressed();
        assertTrue(activity.isWebViewVisible(1));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getStringExtra("RESULT").contains("Payment cancelled"));
    }

    @Test
    public void completionEndsWithItsDataOrCode5WhenEmpty() {
        CheckoutActivity paid = open();
        bridge(paid).oncomplete("{\"razorpay_payment_id\":\"pay_1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
        assertTrue(paid.isFinishing());

        CheckoutActivity empty = open();
        // An empty completion string is expected to end with result code 5 instead of RESULT_OK.
        bridge(empty).oncomplete("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, shadowOf(empty).getResultCode());
    }

    @Test
    public void aDeclaredPluginThatIsNotPresentSelectsThePluginBridge() {
        Bundle metaData = new Bundle();
        // Names a class absent from the test classpath; the bridge is still expected to be
        // PluginCheckoutBridge, just as for the present class below.
        metaData.putString("com.razorpay.plugin.amazonpay", "com.razorpay.RazorpayAmazon");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData = metaData;
        assertTrue(bridge(open()) instanceof PluginCheckoutBridge);
    }

    /**
     * An empty class that exists on the test classpath, so the meta-data entry of the next test
     * names a loadable class.
     */
    public static final class GpayPlugin {
    }

    @Test
    public void aPresentPluginOpensTheCheckout() {
        Bundle metaData = new Bundle();
        metaData.putString("com.razorpay.plugin.googlepay", GpayPlugin.class.getName());
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).applicationInfo.metaData = metaData;
        assertTrue(bridge(open()) instanceof PluginCheckoutBridge);
    }
}
