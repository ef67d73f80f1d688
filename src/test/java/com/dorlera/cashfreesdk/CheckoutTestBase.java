/*
 * Gives the Robolectric checkout tests a fresh local CheckoutServer for every test, plus helpers
 * that launch payment activities and wait for them to finish. startServer wipes the static
 * CustomStorage.store before it stores the server URL, so no setting from an earlier test carries
 * over, and stopServer shuts the server after each test. controller builds an activity from a
 * fixed set of extras, and idleMainUntil keeps pumping the main looper until a condition holds.
 * result waits for the activity to be finishing before it reads the Intent the activity returned.
 */
package com.dorlera.cashfreesdk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dorlera.cashfreesdk.core.storage.custom.CustomStorage;
import com.dorlera.cashfreesdk.core.storage.manager.StorageManager;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.cashfree.CheckoutServer;

/** Starts the Cashfree server stand-in and points the SDK's "apiUrl" setting at it. */
public abstract class CheckoutTestBase {
    protected CheckoutServer server;

    @Before
    public void startServer() throws Exception {
        // The store is static and shared by every StorageManager, so it must be cleared before
        // apiUrl is written or values from the previous test would remain.
        CustomStorage.store.clear();
        server = CheckoutServer.start();
        new StorageManager().put("apiUrl", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static <T extends Activity> T launch(Class<T> type, String orderId) {
        return controller(type, orderId).get();
    }

    protected static <T extends Activity> ActivityController<T> controller(Class<T> type, String orderId) {
        // tokenData comes from the order id, so "G1" gives "tok-G1". The amount "10.00" is the
        // value that tests later find in the Google Pay payload and in the toolbar.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("appId", "app1")
                .putExtra("orderId", orderId).putExtra("orderAmount", "10.00").putExtra("tokenData", "tok-" + orderId)
                .putExtra("paymentOption", "");
        // setup() takes the activity through create, start and resume, so by the time the caller
        // gets it the activity has already started its payment flow.
        return Robolectric.buildActivity(type, intent).setup();
    }

    protected static void idleMainUntil(BooleanSupplier condition) {
        // The wait is 15 seconds of wall-clock time. Simulated looper time is not counted.
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("condition not met in time");
            try {
                // The real sleep lets work on other threads, such as server calls, make progress.
                // idleFor then runs the main-looper tasks that fall due within the next 100 ms of
                // simulated time.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The helper declares no checked exceptions, so an interrupt is rethrown
                // unchecked.
                throw new RuntimeException(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    protected static Intent result(Activity activity) {
        // The result Intent is read only after finish() has been called, because until then the
        // activity may not have set it yet.
        idleMainUntil(activity::isFinishing);
        return shadowOf(activity).getResultIntent();
    }
}
