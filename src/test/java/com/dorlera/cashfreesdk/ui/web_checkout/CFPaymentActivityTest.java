/*
 * Drives CFPaymentActivity, the WebView checkout, through the JavaScript bridges it registers on
 * its WebView. open starts the screen and waits until actionTemplateAvailable is set, and only
 * then may tests call the bridges. Results, logs and saved customer IDs show up on CheckoutServer
 * or in StorageManager, often after asynchronous work, which is why the tests use idleMainUntil.
 * The controller is kept in a field so that one test can drive pause, stop and resume.
 */
package com.dorlera.cashfreesdk.ui.web_checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.dorlera.cashfreesdk.CheckoutTestBase;
import com.dorlera.cashfreesdk.R;
import com.dorlera.cashfreesdk.bridge.js.NBBridge;
import com.dorlera.cashfreesdk.bridge.js.PaymentJSInterface;
import com.dorlera.cashfreesdk.bridge.js.SMSBridge;
import com.dorlera.cashfreesdk.core.storage.manager.StorageManager;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class CFPaymentActivityTest extends CheckoutTestBase {

    /**
     * Set by open, so it always holds the controller of the most recently opened screen.
     */
    private ActivityController<CFPaymentActivity> screen;

    private CFPaymentActivity open(String orderId) {
        screen = controller(CFPaymentActivity.class, orderId);
        CFPaymentActivity activity = screen.get();
        // The bridges may be used only after this flag is set.
        idleMainUntil(() -> activity.webView.actionTemplateAvailable);
        return activity;
    }

    private static <T> T bridge(CFPaymentActivity activity, String name) {
        // The cast is unchecked, so the caller picks the bridge type with a type witness or a
        // typed variable.
        return (T) shadowOf(activity.webView).getJavascriptInterface(name);
    }

    /** Loads the checkout page as the WebView would and returns what its "Return to merchant" button reports. */
    private static String pageResult(CFPaymentActivity activity) throws Exception {
        URLConnection page = new URL(shadowOf(activity.webView).getLastLoadedUrl()).openConnection();
        String html = new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // 11 is the length of "var result=". The literal that follows it up to the last
        // ";</script>" is returned, so "var result={...};</script>" gives "{...}".
        return html.substring(html.indexOf("var result=") + 11, html.lastIndexOf(";</script>"));
    }

    private static String lastJs(CFPaymentActivity activity) {
        return shadowOf(activity.webView).getLastEvaluatedJavascript();
    }

    @Test
    public void checkoutPageResultEndsTheScreenAndIsLogged() throws Exception {
        CFPaymentActivity unpaid = open("W1");
        // The WebView posts the order to the server's checkout/post/submit endpoint.
        assertTrue(shadowOf(unpaid.webView).getLastLoadedUrl().startsWith(server.url() + "checkout/post/submit?"));
        assertEquals("INR 10.00", unpaid.toolbarHelper.amountText.getText().toString());
        // The toolbar shows the amount from orderAmount with an INR prefix and hides the order id.
        assertEquals(View.GONE, unpaid.toolbarHelper.orderIdText.getVisibility());
        // Passes the page's own result to the bridge exactly as the page's button would.
        this.<PaymentJSInterface>bridge(unpaid, "PaymentJSInterface").onResponse(pageResult(unpaid));
        // A FAILED result closes the screen with RESULT_CANCELED, while SUCCESS below gives
        // RESULT_OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unpaid).getResultCode());
        assertEquals("FAILED", result(unpaid).getStringExtra("txStatus"));
        // The event log reaches the server asynchronously, so the test waits for it to arrive.
        idleMainUntil(() -> server.logs.size() == 1);
        assertTrue(server.logs.get(0).contains("\"event\":\"FAILED\""));

        CFPaymentActivity paid = open("W2");
        // The page is fetched but its result is thrown away. The bridge instead receives the
        // server's response for W2 once its status is SUCCESS.
        pageResult(paid);
        server.setStatus("W2", "SUCCESS");
        this.<PaymentJSInterface>bridge(paid, "PaymentJSInterface").onResponse(server.response("W2"));
        assertEquals("SUCCESS", result(paid).getStringExtra("txStatus"));
        assertEquals(Activity.RESULT_OK, shadowOf(paid).getResultCode());
    }

    @Test
    public void otpFromTheConsentSmsIsSubmittedToThePage() {
        CFPaymentActivity activity = open("W3");
        // The bridge call has to run on the main looper before the OTP sheet appears, which is why
        // the test waits for otpShowing.
        this.<SMSBridge>bridge(activity, "SMSBridge").showOTPUI(6, 3);
        idleMainUntil(() -> activity.otpShowing);
        Intent consent = new Intent("consent");
        Bundle extras = new Bundle();
        extras.putParcelable(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        extras.putParcelable(SmsRetriever.EXTRA_CONSENT_INTENT, consent);
        // A SUCCESS status with a consent intent makes the receiver start the consent screen with
        // request code 1021.
        activity.otpSheet.smsReader.receiver.onReceive(activity, new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtras(extras));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1021, started.requestCode);
        // The seven-digit "1234567" is not the six-digit code, so "123456" is the code filled into
        // the field.
        shadowOf(activity).receiveResult(consent, Activity.RESULT_OK,
                new Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "123456 is your OTP for order 1234567"));
        assertEquals("123456", activity.otpSheet.otpField.getText().toString());
        // The filled code is then sent to the page as handleOTP with the code quoted.
        idleMainUntil(() -> "handleOTP('123456')".equals(lastJs(activity)));
    }

    @Test
    public void otpSmsIsHeardAfterTheAppReturnsFromTheBackground() {
        CFPaymentActivity activity = open("W7");
        this.<SMSBridge>bridge(activity, "SMSBridge").showOTPUI(6, 3);
        // Lets the OTP sheet register its SMS receiver before the lifecycle round trip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        screen.pause().stop().restart().resume();
        // After pause, stop, restart and resume exactly one receiver is registered, and it is the
        // sheet's own. The receiver is neither lost nor registered twice.
        assertEquals(Collections.singletonList(activity.otpSheet.smsReader.receiver),
                shadowOf(activity.getApplication()).getReceiversForIntent(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)));
    }

    @Test
    public void customerIdIsRememberedPerBankPage() {
        CFPaymentActivity first = open("W4");
        first.webView.loadUrl(server.url() + "bank/login.jsp");
        NBBridge nb = bridge(first, "NBBridge");
        nb.showCustIdUI("HDFC Customer ID");
        idleMainUntil(() -> first.custIdFragment != null && first.custIdFragment.getView() != null);
        // Showing the customer-ID sheet also makes the bottom layout visible, and the checkbox
        // label is "Remember " followed by the page's label.
        assertEquals(View.VISIBLE, first.findViewById(R.id.bottom_layout).getVisibility());
        assertEquals("Remember HDFC Customer ID", first.custIdFragment.rememberCheckBox.getText().toString());
        nb.onCustIDValueChange("CUST42");
        first.custIdFragment.getView().findViewById(R.id.continue_btn).performClick();
        // Continue asks the page to log in rather than saving the ID itself.
        assertEquals("triggerLogin()", lastJs(first));
        nb.loginTriggered();
        // The ID is saved only after the page reports loginTriggered, and the save happens
        // asynchronously.
        idleMainUntil(() -> "CUST42".equals(new StorageManager().get("NB:http://127.0.0.1/bank", "")));
        shadowOf(first.webView).getWebViewClient().onPageStarted(first.webView, server.url() + "bank/home.jsp", null);
        shadowOf(Looper.getMainLooper()).idle();
        // Moving on to a new bank page must leave no OTP sheet open.
        assertNull(first.getSupportFragmentManager().findFragmentByTag("OtpFragment"));

        CFPaymentActivity second = open("W5");
        second.webView.loadUrl(server.url() + "bank/other.jsp");
        NBBridge nb2 = bridge(second, "NBBridge");
        nb2.showCustIdUI("HDFC Customer ID");
        // With an ID saved for this bank path, showing the sheet prefills the page through
        // setCustomerId.
        idleMainUntil(() -> "setCustomerId(\"CUST42\")".equals(lastJs(second)));
        // Unchecking remember before login makes the next save write an empty string, which clears
        // the remembered ID.
        second.custIdFragment.rememberCheckBox.setChecked(false);
        nb2.loginTriggered();
        idleMainUntil(() -> "".equals(new StorageManager().get("NB:http://127.0.0.1/bank", "")));
    }

    @Test
    public void backAsksToCancelAndReportsCancelled() {
        CFPaymentActivity activity = open("W6");
        // Back asks for confirmation first, and the screen closes only after the positive button
        // is pressed.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Cancel payment", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("CANCELLED", result(activity).getStringExtra("txStatus"));
        idleMainUntil(() -> server.logs.size() == 1);
        // The log records both the back-press cause and the CANCELLED event.
        assertTrue(server.logs.get(0).contains("NAV_BACK_PRESS") && server.logs.get(0).contains("\"event\":\"CANCELLED\""));
    }
}
