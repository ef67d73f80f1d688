package com.dorlera.cashfreesdk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.dorlera.cashfreesdk.CheckoutTestBase;
import com.dorlera.cashfreesdk.R;
import com.dorlera.cashfreesdk.ui.amazonpay.AmazonPayActivity;
import com.dorlera.cashfreesdk.ui.gpay.GooglePayActivity;
import com.dorlera.cashfreesdk.ui.phonepe.CFPhonePayActivity;
import com.google.android.apps.nbu.paisa.inapp.client.api.PaymentsClient;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppRoutesTest extends CheckoutTestBase {

    /**
     * Registers the package with Robolectric's package manager, so the activity's installed-app
     * checks find it at the given version code.
     */
    private static void install(String packageName, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * The one-element array lets the lambda store the Intent it polled. The wait ends at the first
     * activity started for a result.
     */
    private static ShadowActivity.IntentForResult appOpened(Activity activity) {
        ShadowActivity.IntentForResult[] opened = new ShadowActivity.IntentForResult[1];
        idleMainUntil(() -> (opened[0] = shadowOf(activity).getNextStartedActivityForResult()) != null);
        return opened[0];
    }

    /**
     * Covers the app-based payment routes. Google Pay and PhonePe first check that their app is
     * installed and return FAILED with a message if it is not. Otherwise they hand off to the app,
     * and after it returns they ask the server for the status. Amazon Pay opens a browser URL with
     * an Authorization header and keeps polling while the payment is pending.
     */
    @Test
    public void googlePayPaysInTheAppAndIsVerified() {
        install(PaymentsClient.GOOGLE_PAY_PACKAGE, 1);
        GooglePayActivity activity = launch(GooglePayActivity.class, "G1");
        ShadowActivity.IntentForResult pay = appOpened(activity);
        assertEquals(PaymentsClient.GOOGLE_PAY_PACKAGE, pay.intent.getPackage());
        // The amount in the Google Pay payload comes from the orderAmount extra that
        // CheckoutTestBase sets.
        assertTrue(pay.intent.getStringExtra("paymentData").contains("\"totalPrice\":\"10.00\""));
        // The status is set before the app's result is delivered, because the reported txStatus
        // comes from the server check that follows RESULT_OK and not from the result code.
        server.setStatus("G1", "SUCCESS");
        shadowOf(activity).receiveResult(pay.intent, Activity.RESULT_OK, new Intent());
        assertEquals("SUCCESS", result(activity).getStringExtra("txStatus"));
    }

    @Test
    public void googlePayFailsWithoutTheAppOrOnItsErrorCode() {
        // With no Google Pay package installed the screen ends right away with FAILED and never
        // opens another activity.
        Intent missing = result(launch(GooglePayActivity.class, "G2"));
        assertEquals("FAILED", missing.getStringExtra("txStatus"));
        assertTrue(missing.getStringExtra("txMsg").startsWith("Either you don't have gpay app"));

        install(PaymentsClient.GOOGLE_PAY_PACKAGE, 1);
        GooglePayActivity activity = launch(GooglePayActivity.class, "G3");
        // RESULT_FIRST_USER carries the app's errorCode extra, and the activity maps code 405 to
        // the message asserted below.
        shadowOf(activity).receiveResult(appOpened(activity).intent, Activity.RESULT_FIRST_USER, new Intent().putExtra("errorCode", 405));
        assertEquals("Merchant account error.", result(activity).getStringExtra("txMsg"));
    }

    @Test
    public void phonePeNeedsARecentAppThenOpensTheRedirectAndVerifiesUnpaid() {
        // With no PhonePe package installed the screen ends with this message before it opens
        // anything.
        assertEquals("Valid PhonePe app doesn't exist.", result(launch(CFPhonePayActivity.class, "P1")).getStringExtra("txMsg"));

        install("com.phonepe.app", 94034);
        ResolveInfo upiApp = new ResolveInfo();
        upiApp.activityInfo = new ActivityInfo();
        upiApp.activityInfo.packageName = "com.phonepe.app";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent().setData(Uri.parse("upi://pay")), upiApp);
        CFPhonePayActivity activity = launch(CFPhonePayActivity.class, "P2");
        ShadowActivity.IntentForResult opened = appOpened(activity);
        // The PhonePe hand-off uses request code 300, and its data URL is a redirect page on the
        // local server.
        assertEquals(300, opened.requestCode);
        assertEquals("com.phonepe.app", opened.intent.getPackage());
        assertTrue(opened.intent.getDataString().startsWith(server.url() + "phonepe/pay?transactionId="));
        // No status is ever set for P2, so even with RESULT_OK and null data the server check
        // reports FAILED with "Payment not received".
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, null);
        Intent unpaid = result(activity);
        assertEquals("FAILED", unpaid.getStringExtra("txStatus"));
        assertEquals("Payment not received", unpaid.getStringExtra("txMsg"));
    }

    @Test
    public void amazonPayPollsAPendingPaymentFiveTimesThenDropsIt() {
        // No package is installed for Amazon Pay. It opens a URL with request code 1010 and passes
        // the Authorization header through the browser-headers bundle extra.
        AmazonPayActivity activity = launch(AmazonPayActivity.class, "A1");
        ShadowActivity.IntentForResult opened = appOpened(activity);
        assertEquals(1010, opened.requestCode);
        assertTrue(opened.intent.getDataString().startsWith(activity.getString(R.string.endpoint_amazon_init_prod) + "?appId=app1&transactionId="));
        assertTrue(opened.intent.getBundleExtra("com.android.browser.headers").getString("Authorization").startsWith("Bearer "));
        // The payment is left PENDING when the user cancels. The activity then polls exactly five
        // times (retryCount 5) before it reports CANCELLED.
        server.setStatus("A1", "PENDING");
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_CANCELED, null);
        assertEquals("CANCELLED", result(activity).getStringExtra("txStatus"));
        assertEquals(5, activity.retryCount);
        // The server's stored response for A1 changes to CANCELLED, so dropping the payment is
        // also sent to the server and not only returned to the caller.
        assertTrue(server.response("A1").contains("\"txStatus\":\"CANCELLED\""));
    }

    @Test
    public void amazonPayStartPageShowsTheOrder() throws Exception {
        AmazonPayActivity activity = launch(AmazonPayActivity.class, "A2");
        // Fetches the exact URL that was given to the browser and checks that the page names the
        // order.
        HttpURLConnection page = (HttpURLConnection) new URL(appOpened(activity).intent.getDataString()).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("Order A2"));
    }
}
