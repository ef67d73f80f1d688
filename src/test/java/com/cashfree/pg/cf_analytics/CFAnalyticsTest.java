/*
 * Drives the analytics service against a local HTTP server and the real event database under
 * Robolectric. setUp points the log upload URL at the server, which records each JSON body and
 * session header and answers with the status field. storeEvents seeds payment events together with
 * linked user events and an exception. The service gets the same single-thread executor that rows
 * and drain use, so those helpers run after any work already queued there, while await polls for
 * results that reach the server on its own thread.
 */
package com.cashfree.pg.cf_analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.cashfree.pg.cf_analytics.database.CFDatabaseHelper;
import com.cashfree.pg.cf_analytics.handler.CFSdkUtilLogHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.ref.WeakReference;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CFAnalyticsTest {
    /**
     * The server's handler thread writes these lists and the test thread reads them, hence the
     * synchronized lists.
     */
    private final List<JSONObject> bodies = Collections.synchronizedList(new ArrayList<>());
    private final List<String> sessionIds = Collections.synchronizedList(new ArrayList<>());
    /**
     * Marked volatile so that a status set by a test is seen by the server thread answering the
     * next request; it stays 200 unless a test changes it.
     */
    private volatile int status = 200;
    private HttpServer server;
    private ExecutorService executor;
    private CFDatabaseHelper helper;
    private CFAnalyticsService service;
    private Context context;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port; the real port is read back when the log URL is
        // built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/logs", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try {
                bodies.add(new JSONObject(body));
            } catch (Exception e) {
                fail(body);
            }
            sessionIds.add(exchange.getRequestHeaders().getFirst("x-session-id"));
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        CFSdkUtilLogHandler.setLogUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/logs");
        context = RuntimeEnvironment.getApplication();
        helper = new CFDatabaseHelper(context);
        executor = Executors.newSingleThreadExecutor();
        // Each uploaded body is expected to carry this map under metadata, as the first test
        // checks.
        service = new CFAnalyticsService(helper, executor, Map.of("platform", "android"), new NetworkChecker(context, NetworkChecker.AppContextConnectivityCheck));
    }

    @After
    public void tearDown() {
        server.stop(0);
        executor.shutdownNow();
        helper.close();
    }

    /**
     * Seeds count payment events with ids t0, t1 and so on and timestamps from 1000 upward, so t0
     * is the oldest. Only t0 gets the two user events and the exception, which lets a test see
     * them travel with their payment event and disappear once it is sent.
     */
    private void storeEvents(int count) {
        SQLiteDatabase db = helper.getWritableDatabase();
        for (int i = 0; i < count; i++) {
            ContentValues event = new ContentValues();
            event.put("_id", "t" + i);
            event.put("environment", "SANDBOX");
            event.put("sdk_version", "2.0");
            event.put("source", "drop");
            event.put("request_id", "r" + i);
            event.put("release_version", "1");
            event.put("contexts", "{}");
            event.put("timestamp", 1000 + i);
            db.insert("PAYMENT_EVENT", null, event);
        }
        // step2 is inserted first with the later timestamp 502, then step1 at 501, so a body
        // listing step1 first shows events ordered by timestamp rather than by insertion.
        for (int i = 2; i >= 1; i--) {
            ContentValues userEvent = new ContentValues();
            userEvent.put("_id", "t0");
            userEvent.put("name", "step" + i);
            userEvent.put("timestamp", 500 + i);
            db.insert("USER_EVENT", null, userEvent);
        }
        ContentValues exception = new ContentValues();
        exception.put("_id", "t0");
        exception.put("exception_values", "NullPointerException");
        exception.put("exception_level", "error");
        exception.put("exception_culprit", "pay()");
        exception.put("timestamp", 700);
        db.insert("USER_EXCEPTION", null, exception);
    }

    /**
     * Counts on the executor's single thread and blocks for the answer, so the count comes after
     * every task queued before it; any failure is rethrown as IllegalStateException.
     */
    private long rows(String table) {
        try {
            return executor.submit(() -> DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), table)).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Polls every 10 ms and fails once 5 s have passed.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) fail("condition not met within 5 s");
            Thread.sleep(10);
        }
    }

    /**
     * An empty task on the single thread finishes only after every task queued before it, so a
     * return from get() means that earlier work is done.
     */
    private void drain() throws Exception {
        executor.submit(() -> { }).get();
    }

    @Test
    public void sendsOldestTwentyWithTheirRowsAndDeletesThemAfterSuccess() throws Exception {
        storeEvents(21);

        // With 21 events stored, the assertions expect one batch of the 20 oldest.
        new AnalyticsTask(service, AnalyticsTask.SendWithSession).run();

        // The table drops from 21 rows to 1 only once the sent events are deleted, so waiting on
        // the row count covers both the uploads and the deletes.
        await(() -> rows("PAYMENT_EVENT") == 1);
        assertEquals(20, bodies.size());
        JSONObject first = bodies.get(0);
        // Under this kind, each body's token and its x-session-id header both carry the payment
        // event's _id.
        assertEquals("t0", first.getString("token"));
        assertEquals("t0", sessionIds.get(0));
        assertEquals("step1", first.getJSONArray("events").getJSONObject(0).getString("name"));
        assertEquals(2, first.getJSONArray("events").length());
        assertEquals("pay()", first.getJSONArray("exceptions").getJSONObject(0).getString("culprit"));
        assertEquals("android", first.getJSONObject("metadata").getString("platform"));
        // t20, timestamp 1020, is the newest of the 21; it is left out and is the row that
        // remains.
        assertFalse(bodies.stream().anyMatch(b -> b.optString("token").equals("t20")));
        // Only t0 owned user events and an exception, and t0 was sent, so both tables end up
        // empty.
        assertEquals(0, rows("USER_EVENT"));
        assertEquals(0, rows("USER_EXCEPTION"));
    }

    @Test
    public void keepsEventsWhenTheSendFails() throws Exception {
        storeEvents(1);
        // Set before run so the server answers the upload with 500.
        status = 500;
        // Under this kind, the test expects the request to carry no session header.
        new AnalyticsTask(service, (byte) 2).run();
        await(() -> bodies.size() == 1);
        // bodies fills as soon as the request arrives, so drain first waits out the tasks queued
        // on the executor before the row count is read.
        drain();
        assertEquals(null, sessionIds.get(0));
        // The failed send must leave the stored event in place.
        assertEquals(1, rows("PAYMENT_EVENT"));
    }

    @Test
    public void presenceCheckSeesStoredEvents() throws Exception {
        List<Object> answers = Collections.synchronizedList(new ArrayList<>());
        // Runs on the shared executor so that the query sees the table between seeding steps; this
        // first run finds it empty.
        executor.execute(new PaymentEventLoader(service.eventStore, answers::add, PaymentEventLoader.PaymentEventLoaderPresence));
        drain();
        storeEvents(1);
        executor.execute(new PaymentEventLoader(service.eventStore, answers::add, PaymentEventLoader.PaymentEventLoaderPresence));
        drain();
        // Answers arrive in executor order: false before any event is stored, true after one is.
        assertEquals(List.of(false, true), answers);
    }

    @Test
    public void pendingEventsGoToTheSubscriberInOrderOnlyWhenOneIsHeld() {
        List<String> received = new ArrayList<>();
        // This local variable holds the lambda for the whole test, so the WeakReference set below
        // stays reachable.
        CFEventsSubscriber subscriber = (name, data) -> received.add(name + "=" + data.get("amount"));
        service.pendingEventDispatcher.queuedEventArray.add(new QueuedEvent("opened", Map.of("amount", "10")));
        service.pendingEventDispatcher.queuedEventArray.add(new QueuedEvent("paid", Map.of("amount", "20")));

        // With no subscriber held, the queued events are kept as they are.
        new AnalyticsTask(service, AnalyticsTask.DispatchPending).run();
        // The check comes right after run, so dispatch is expected on the calling thread.
        assertTrue(received.isEmpty());
        assertEquals(2, service.pendingEventDispatcher.queuedEventArray.size());

        service.pendingEventDispatcher.subscriber = new WeakReference<>(subscriber);
        new AnalyticsTask(service, AnalyticsTask.DispatchPending).run();
        // The events are delivered in the order they were queued, and the queue is then emptied.
        assertEquals(List.of("opened=10", "paid=20"), received);
        assertTrue(service.pendingEventDispatcher.queuedEventArray.isEmpty());
    }
}
