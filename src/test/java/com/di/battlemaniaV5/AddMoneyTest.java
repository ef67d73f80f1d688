/*
 * Drives the add-money screen against the in-process backend. Each test signs in player1, picks a
 * payment method and amount, and presses the add button. It then follows the route that method
 * takes: an SDK stub, a started checkout, a UPI intent, a crypto screen or the offline proof form.
 * Outcomes are judged on the server side, by the deposits row, the member's join_money and the
 * result activity with its TID. join_money is seeded at 50, so a verified 100 deposit shows 150.
 * Tests covering both outcomes call backend.reset() between runs, so the deposit always sits at
 * index 0 and the balance starts again at 50.
 */
package com.di.battlemaniaV5;

import static com.di.battlemaniaV5.WalletTest.text;
import static com.di.battlemaniaV5.WalletTest.waitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.android.volley.TimeoutError;
import com.cashfree.pg.api.CFPaymentGatewayService;
import com.di.battlemaniaV5.ui.activities.AddMoneyActivity;
import com.di.battlemaniaV5.ui.activities.AddMoneyRetryListener;
import com.di.battlemaniaV5.ui.activities.MyWalletActivity;
import com.di.battlemaniaV5.ui.activities.OfflinePaymentActivity;
import com.di.battlemaniaV5.ui.activities.PaystackCallback;
import com.di.battlemaniaV5.ui.activities.TransactionFailActivity;
import com.di.battlemaniaV5.ui.activities.TransactionSuccessActivity;
import com.di.battlemaniaV5.ui.activities.TronActivity;
import com.di.battlemaniaV5.ui.activities.bep20Activity;
import com.instamojo.android.Instamojo;
import com.payu.checkoutpro.PayUCheckoutPro;
import com.razorpay.CheckoutActivity;
import com.razorpay.JsBridgeAdapter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.function.Supplier;

import server.Gateways;
import server.paystack.PaystackServer;

/** Payment methods, amount, minimum and every add-money route, paid and unpaid. */
public class AddMoneyTest extends BackendTestBase {

    /**
     * Signs in first so the screen's requests carry the seed member's token.
     */
    private AddMoneyActivity screen() throws Exception {
        signIn("player1");
        AddMoneyActivity screen = Robolectric.buildActivity(AddMoneyActivity.class).setup().get();
        // Waits until nine method buttons exist, the count the seeded backend offers; before that
        // list has loaded, choose would find nothing to pick.
        idleMainUntil(() -> screen.methodGroup.getChildCount() == 9);
        return screen;
    }

    /**
     * Checks the radio button whose label equals method; when no label matches, the previous
     * selection stays. The amount is set after the method, so the pay text read afterwards
     * reflects the method just chosen.
     */
    private static void choose(AddMoneyActivity screen, String method, String amount) {
        for (int i = 0; i < screen.methodGroup.getChildCount(); i++) {
            if (((RadioButton) screen.methodGroup.getChildAt(i)).getText().toString().equals(method)) screen.methodGroup.check(i);
        }
        screen.amountInput.setText(amount);
    }

    /**
     * Runs the whole path up to the click; callers then wait on whatever the chosen method starts.
     */
    private AddMoneyActivity pay(String method, String amount) throws Exception {
        AddMoneyActivity screen = screen();
        choose(screen, method, amount);
        screen.findViewById(R.id.addmoneybtn).performClick();
        return screen;
    }

    /** Checks the result screen and the balance: join money grows by the amount only when the server verified the payment. */
    private void assertResult(Activity screen, boolean paid, Supplier<String> tid) throws Exception {
        Intent result = waitStarted(screen);
        assertEquals((paid ? TransactionSuccessActivity.class : TransactionFailActivity.class).getName(), result.getComponent().getClassName());
        // tid is read only now, after the result screen has started, because values such as the
        // deposit ref or the Tron address exist only once the flow has run.
        assertEquals(tid.get(), result.getStringExtra("TID"));
        // Seed join_money is 50: a verified deposit of 100 gives 150, an unverified one leaves 50.
        assertEquals(paid ? "150" : "50", backend.find("members", "member_id", "1").getString("join_money"));
        // Every caller resets the backend before each flow, so the deposit under test is always
        // row 0.
        assertEquals(paid ? "paid" : "failed", backend.table("deposits").getJSONObject(0).getString("status"));
    }

    /**
     * Blocks until the first deposit row exists, since the app creates it asynchronously, then
     * returns the field; optString yields an empty string when the row lacks it.
     */
    private String deposit(String field) {
        idleMainUntil(() -> backend.table("deposits").length() > 0);
        return backend.table("deposits").optJSONObject(0).optString(field);
    }

    @Test
    public void methodsAmountWatcherAndMinimum() throws Exception {
        AddMoneyActivity screen = screen();
        Button add = screen.findViewById(R.id.addmoneybtn);
        assertEquals("Minimum add money is 10", text(screen, R.id.minaddmoney));
        // With no choice made, PayU is the method in force, and the add button stays disabled
        // until an amount is typed.
        assertEquals("PayU", screen.paymentMethod);
        assertFalse(add.isEnabled());
        screen.amountInput.setText("100");
        assertTrue(add.isEnabled());
        assertEquals("You will pay ₹100.00", screen.payAmountText.getText().toString());
        // Switching to PayStack changes both the currency of the pay text and the figure, and
        // reveals the card form; the pay text depends on the method, not only on the amount.
        choose(screen, "PayStack", "101");
        assertEquals("You will pay ₦50", screen.payAmountText.getText().toString());
        assertTrue(screen.findViewById(R.id.paystackcard).isShown());
        choose(screen, "BEP20", "100");
        assertEquals("You will pay $1.25", screen.payAmountText.getText().toString());
        // Clearing the amount disables the button again and empties the pay text rather than
        // showing a zero.
        screen.amountInput.setText("");
        assertFalse(add.isEnabled());
        assertEquals("", screen.payAmountText.getText().toString());

        // An amount below the minimum is rejected on the device with a toast and never reaches the
        // server, so no deposit row appears.
        screen.amountInput.setText("5");
        add.performClick();
        assertEquals("Minimum add money is 10", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.table("deposits").length());

        // With an empty method list the screen has nothing to offer: it toasts and sends the user
        // to the wallet instead.
        backend.db.put("payment_methods", new JSONArray());
        AddMoneyActivity none = Robolectric.buildActivity(AddMoneyActivity.class).setup().get();
        idleMainUntil(() -> ShadowToast.getTextOfLatestToast().equals("Payment method not available"));
        assertEquals(MyWalletActivity.class.getName(), nextStarted(none).getComponent().getClassName());
    }

    @Test
    public void payuPaidAndUnpaid() throws Exception {
        // Primes the PayU stub so the next checkout reports success; the second half of this test
        // makes no such call, and its checkout is not paid.
        PayUCheckoutPro.answerNextPaid();
        AddMoneyActivity screen = pay("PayU", "100");
        Intent result = waitStarted(screen);
        assertEquals(TransactionSuccessActivity.class.getName(), result.getComponent().getClassName());
        // PayU uses the server-generated ref as the TID and passes the amount and rupee symbol on
        // to the success screen.
        assertEquals(deposit("ref"), result.getStringExtra("TID"));
        assertEquals("100", result.getStringExtra("TAMOUNT"));
        assertEquals("₹", result.getStringExtra("selected"));
        assertEquals("150", backend.find("members", "member_id", "1").getString("join_money"));
        // A verification sent again (a timed-out one is re-queued) credits nothing more.
        new AddMoneyRetryListener(screen, (byte) 3).onErrorResponse(new TimeoutError());
        // This consumes the launch caused by the repeated verification; the balance check after it
        // is what matters.
        waitStarted(screen);
        assertEquals("150", backend.find("members", "member_id", "1").getString("join_money"));

        // reset clears deposits and restores the balance to 50; nothing is primed, so this run
        // ends unpaid.
        backend.reset();
        assertResult(pay("PayU", "100"), false, () -> deposit("ref"));
    }

    @Test
    public void razorpayPaidAndDismissed() throws Exception {
        // Each pass resets the backend, so the order id and balance checked belong to that pass
        // alone.
        for (boolean paid : new boolean[]{true, false}) {
            backend.reset();
            AddMoneyActivity screen = pay("Razorpay", "100");
            Intent checkout = waitStarted(screen);
            assertEquals(CheckoutActivity.class.getName(), checkout.getComponent().getClassName());
            JSONObject options = new JSONObject(checkout.getStringExtra("OPTIONS"));
            assertEquals(deposit("order_id"), options.getString("order_id"));
            // The amount is passed in the smallest currency unit: 100 rupees becomes 10000.
            assertEquals(10000, options.getInt("amount"));
            assertEquals("rzp_test_key", options.getString("key"));
            // The checkout page is built from the same intent and driven through its JavaScript
            // bridge, the way the web checkout would call it.
            CheckoutActivity page = Robolectric.buildActivity(CheckoutActivity.class, checkout).setup().get();
            JsBridgeAdapter bridge = (JsBridgeAdapter) shadowOf(page.getWebView(1)).getJavascriptInterface("CheckoutBridge");
            if (paid) bridge.oncomplete("{\"razorpay_payment_id\":\"pay_7\"}");
            else bridge.ondismiss();
            // Lets the bridge callbacks run before their result code and intent are read and
            // handed back to the add-money screen as its activity result.
            shadowOf(Looper.getMainLooper()).idle();
            shadowOf(screen).receiveResult(checkout, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
            // A completed payment reports the gateway payment id as the TID; a dismissed one falls
            // back to the order id.
            assertResult(screen, paid, () -> paid ? "pay_7" : deposit("order_id"));
        }
    }

    @Test
    public void cashfreeDropInPaidAndUnpaid() throws Exception {
        // Only the first run is primed as paid; after reset the stub answers unpaid, and both runs
        // use the order id as the TID.
        CFPaymentGatewayService.getInstance().answerNextPaid();
        assertResult(pay("Cashfree", "100"), true, () -> deposit("order_id"));
        backend.reset();
        assertResult(pay("Cashfree", "100"), false, () -> deposit("order_id"));
    }

    @Test
    public void paystackCardChargeThroughTheServedSdk() throws Exception {
        // Starts the local PaystackServer and points the SDK's static API_URL at it, so the card
        // charge goes through the SDK code itself.
        PaystackServer paystack = PaystackServer.start();
        co.paystack.android.api.ApiClient.API_URL = paystack.url();
        try {
            for (boolean paid : new boolean[]{true, false}) {
                backend.reset();
                if (paid) paystack.answerNextPaid();
                // PayStack must be chosen first, since that choice is what shows the card form.
                AddMoneyActivity screen = screen();
                choose(screen, "PayStack", "100");
                ((EditText) screen.findViewById(R.id.cardnumber)).setText("4084084084084081");
                ((EditText) screen.findViewById(R.id.cardmonth)).setText("12");
                ((EditText) screen.findViewById(R.id.cardyear)).setText("40");
                ((EditText) screen.findViewById(R.id.cardcvc)).setText("408");
                screen.findViewById(R.id.addmoneybtn).performClick();
                Intent result = waitStarted(screen);
                assertEquals((paid ? TransactionSuccessActivity.class : TransactionFailActivity.class).getName(), result.getComponent().getClassName());
                // Both outcomes carry a reference beginning with ps_, so the TID alone does not
                // tell paid from failed.
                assertTrue(result.getStringExtra("TID").startsWith("ps_"));
                assertEquals(paid ? "150" : "50", backend.find("members", "member_id", "1").getString("join_money"));
                if (paid) {
                    // A timed-out verification is queued again; the server credits the reference once.
                    new androidx.browser.trusted.a((byte) 11, new PaystackCallback(screen)).onErrorResponse(new TimeoutError());
                    // The repeated verification again leads to the success screen, and the balance
                    // stays at 150.
                    assertEquals(TransactionSuccessActivity.class.getName(), waitStarted(screen).getComponent().getClassName());
                    assertEquals("150", backend.find("members", "member_id", "1").getString("join_money"));
                }
            }
        } finally {
            // Stops the server even when an assertion fails, so its port is freed for later tests.
            paystack.http.stop(0);
        }
    }

    @Test
    public void instamojoCompletedAndCancelled() throws Exception {
        // Primes the stub so the next payment completes with transaction txn_9, which becomes the
        // TID.
        Instamojo.getInstance().completeNextPayment("txn_9", "pay_9", "Credit");
        assertResult(pay("Instamojo", "100"), true, () -> "txn_9");
        backend.reset();
        // Unprimed, the payment ends cancelled and the TID falls back to the deposit_id.
        AddMoneyActivity screen = pay("Instamojo", "100");
        assertResult(screen, false, () -> deposit("deposit_id"));
    }

    @Test
    public void googlePayUpiIntent() throws Exception {
        for (boolean paid : new boolean[]{true, false}) {
            backend.reset();
            AddMoneyActivity screen = pay("Google Pay", "100");
            Intent upi = waitStarted(screen);
            // The UPI intent targets the Google Pay package and carries the payee, the amount with
            // two decimals and a note naming the deposit ref.
            assertEquals("com.google.android.apps.nbu.paisa.user", upi.getPackage());
            Uri uri = upi.getData();
            assertEquals("tournament@upi", uri.getQueryParameter("pa"));
            assertEquals("100.00", uri.getQueryParameter("am"));
            assertEquals("Transaction for " + deposit("ref"), uri.getQueryParameter("tn"));
            // Gateways.paid marks the ref as paid on the server; assertResult then reads the
            // balance and the deposit row from the backend.
            if (paid) Gateways.paid("googlepay", deposit("ref"));
            shadowOf(screen).receiveResult(upi, Activity.RESULT_OK, new Intent().putExtra("response", "Status=" + (paid ? "SUCCESS" : "FAILURE")));
            assertResult(screen, paid, () -> deposit("ref"));
        }
        backend.reset();
        // checkActivities(true) makes Robolectric refuse intents that no installed app can handle,
        // so the app must show its not-installed dialog instead of launching.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        pay("Google Pay", "100");
        idleMainUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Google Pay is not installed", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void cryptoDepositsOnBep20AndTron() throws Exception {
        AddMoneyActivity screen = pay("BEP20", "100");
        Intent open = waitStarted(screen);
        assertEquals(bep20Activity.class.getName(), open.getComponent().getClassName());
        assertEquals("100", open.getStringExtra("bep20amount"));
        assertEquals("₹", open.getStringExtra("selected"));
        bep20Activity bep20 = Robolectric.buildActivity(bep20Activity.class, open).setup().get();
        // The deposit ref is what the crypto screen shows as the address.
        assertEquals(deposit("ref"), text(bep20, R.id.cryptoaddress));
        // Checked before Gateways.paid, the first check marks the row failed; a later check after
        // payment still turns it paid and credits 100.
        bep20.findViewById(R.id.checkpayment).performClick();
        assertResult(bep20, false, () -> deposit("ref"));
        Gateways.paid("bep20", deposit("ref"));
        bep20.findViewById(R.id.checkpayment).performClick();
        assertResult(bep20, true, () -> deposit("ref"));
        // The back button finishes the crypto screen.
        bep20.findViewById(R.id.backfromcrypto).performClick();
        assertTrue(bep20.isFinishing());

        backend.reset();
        screen = pay("Tron", "100");
        TronActivity tron = Robolectric.buildActivity(TronActivity.class, waitStarted(screen)).setup().get();
        // The Tron address is fetched after the screen opens, so the test waits for it; it also
        // serves as the reference for Gateways.paid and the TID.
        idleMainUntil(() -> tron.address != null);
        assertEquals("T", tron.address.substring(0, 1));
        Gateways.paid("tron", tron.address);
        tron.findViewById(R.id.checkpayment).performClick();
        assertResult(tron, true, () -> tron.address);
    }

    @Test
    public void offlinePaymentProofIsKeptPending() throws Exception {
        AddMoneyActivity screen = pay("Offline", "100");
        Intent open = waitStarted(screen);
        assertEquals(OfflinePaymentActivity.class.getName(), open.getComponent().getClassName());
        // The offline route creates the deposit first and hands its deposit_id to the proof form.
        assertEquals(deposit("deposit_id"), open.getStringExtra("deposit_id"));
        OfflinePaymentActivity offline = Robolectric.buildActivity(OfflinePaymentActivity.class, open).setup().get();
        assertEquals("Rs. 100", offline.amountText.getText().toString());
        // The form shows the amount with the Rs. prefix and the seeded payee number.
        assertEquals("9876500001", offline.numberText.getText().toString());

        // Validation runs in order, transaction id first and then the screenshot; neither failure
        // sends anything.
        offline.submitButton.performClick();
        assertEquals("Enter transaction ID", offline.transactionIdInput.getError().toString());
        offline.transactionIdInput.setText("UTR123");
        offline.submitButton.performClick();
        assertEquals("Please select payment screenshot", ShadowToast.getTextOfLatestToast());

        // A three-byte temp file serves as the screenshot; its content is later read back from the
        // stored screenshot field.
        File shot = File.createTempFile("shot", ".png");
        Files.write(shot.toPath(), new byte[]{1, 2, 3});
        offline.screenshotUri = Uri.fromFile(shot);
        // A server without offline_payment_submit (404) is asked at offline_payment; both missing: the 404 text.
        String api = offline.apiBaseUrl;
        // Appending old to the base makes both endpoints answer 404.
        offline.apiBaseUrl = api + "old";
        offline.submitButton.performClick();
        idleMainUntil(() -> offline.submitButton.isEnabled());
        // After the 404 the form has switched to offline_payment, and later submits keep using it.
        assertTrue(offline.usePaymentEndpoint);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Payment failed (404)"));
        // Back on the real base, the submit succeeds and the activity finishes.
        offline.apiBaseUrl = api;
        offline.submitButton.performClick();
        idleMainUntil(offline::isFinishing);
        assertEquals("Payment proof submitted. Status: Pending", ShadowToast.getTextOfLatestToast());
        assertTrue(offline.usePaymentEndpoint);
        assertEquals("UTR123", deposit("transaction_id"));
        assertEquals("AQID", deposit("screenshot"));
        // The deposit stays pending and join_money is still 50, so nothing is credited before
        // review.
        assertEquals("pending", deposit("status"));
        assertEquals("50", backend.find("members", "member_id", "1").getString("join_money"));
        // The test only requires that some screen is started after the submit.
        assertNotNull(nextStarted(offline));
    }

    @Test
    public void offlineQrGivenAsAUrlIsDownloaded() throws Exception {
        // Serves the app's own QR png from a local HTTP server on a port the system picks (0), so
        // a payment_qr given as a URL has real image bytes to download.
        byte[] png = Files.readAllBytes(new File("src/main/res/drawable/payment_qr.png").toPath());
        com.sun.net.httpserver.HttpServer images = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/qr.png", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        images.start();
        try {
            Intent open = new Intent(RuntimeEnvironment.getApplication(), OfflinePaymentActivity.class).putExtra("deposit_id", "1")
                    .putExtra("payment_qr", "http://127.0.0.1:" + images.getAddress().getPort() + "/qr.png");
            OfflinePaymentActivity offline = Robolectric.buildActivity(OfflinePaymentActivity.class, open).setup().get();
            // A BitmapDrawable in the view shows the download was decoded and set; otherwise the
            // wait times out.
            idleMainUntil(() -> offline.qrImage.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        } finally {
            // Stopping in finally frees the port whatever the outcome.
            images.stop(0);
        }
    }
}
