/*
 * Reads stored payment events and hands the result to an IAction callback, in one of two byte
 * modes set at construction. In fetch mode, and in any mode but 0, it queries the PAYMENT_EVENT
 * table for the oldest rows. It attaches to each row the user events and logged exceptions that
 * CFEventStore finds under the same token, then passes the whole list to the callback. In presence
 * mode it passes only a Boolean saying whether the table has any row. AnalyticsTask submits it to
 * the store's executor, so the callback runs on that executor's thread.
 */
package com.cashfree.pg.cf_analytics;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.cashfree.pg.base.IAction;
import com.cashfree.pg.base.logger.CFLoggerService;
import com.cashfree.pg.cf_analytics.crash.CFLoggedException;
import com.cashfree.pg.cf_analytics.database.CFDbEvent;
import com.cashfree.pg.cf_analytics.database.PaymentEvent;

import java.util.ArrayList;
import java.util.List;

public final class PaymentEventLoader implements Runnable {
    public final CFEventStore cfEventStore;
    public final IAction callback;
    public final byte mode;

    private static final String PAYMENT_EVENT_TABLE = "PAYMENT_EVENT";
    private static final String EVENT_ID = "_id";
    private static final String EVENT_ENVIRONMENT = "environment";
    private static final String EVENT_SDK_VERSION = "sdk_version";
    private static final String EVENT_SOURCE = "source";
    private static final String REQUEST_ID = "request_id";
    private static final String RELEASE_VERSION = "release_version";
    private static final String CONTEXTS = "contexts";
    private static final String EVENT_TIMESTAMP = "timestamp";
    /**
     * Null selection, arguments, grouping and having make the query read every row of the table,
     * bounded only by the order and limit below.
     */
    private static final String EVENT_TABLE_SELECTION = null;
    private static final String EVENT_TABLE_SELECTION_ARGS[] = null;
    private static final String EVENT_TABLE_GROUP_BY = null;
    private static final String EVENT_TABLE_HAVING = null;
    private static final String EVENT_TABLE_ORDER_BY = EVENT_TIMESTAMP + " ASC";
    /**
     * SQLite takes this as LIMIT 20, so one run loads at most the 20 oldest events by timestamp;
     * any later rows stay in the table for a later run.
     */
    private static final String EVENT_TABLE_LIMIT = " 20";

    public PaymentEventLoader(CFEventStore cfEventStore, IAction action, byte mode) {
        this.mode = mode;
        this.cfEventStore = cfEventStore;
        this.callback = action;
    }

    @Override
    public final void run() {
        switch (mode) {
            case PaymentEventLoaderPresence: {
                callback.onAction(hasEventsToSend());
                break;
            }
            default: {
                SQLiteDatabase cfAnalyticsDatabase = cfEventStore.databaseHelper.getReadableDatabase();

                Cursor paymentEventCursor = cfAnalyticsDatabase.query(PAYMENT_EVENT_TABLE,null,
                        EVENT_TABLE_SELECTION,
                        EVENT_TABLE_SELECTION_ARGS,
                        EVENT_TABLE_GROUP_BY,
                        EVENT_TABLE_HAVING,
                        EVENT_TABLE_ORDER_BY,
                        EVENT_TABLE_LIMIT
                );
                List<PaymentEvent> paymentEvents = new ArrayList<>();

                try {
                    while(paymentEventCursor.moveToNext()) {
                        // The last argument is null because the event and exception lists are
                        // filled in by the two setters below, at the cost of one extra query per
                        // table for each row.
                        PaymentEvent paymentEvent = new PaymentEvent(
                                paymentEventCursor.getString(paymentEventCursor.getColumnIndexOrThrow(EVENT_ID)),
                                paymentEventCursor.getString(paymentEventCursor.getColumnIndexOrThrow(EVENT_ENVIRONMENT)),
                                paymentEventCursor.getString(paymentEventCursor.getColumnIndexOrThrow(EVENT_SDK_VERSION)),
                                paymentEventCursor.getString(paymentEventCursor.getColumnIndexOrThrow(EVENT_SOURCE)),
                                paymentEventCursor.getString(paymentEventCursor.getColumnIndexOrThrow(REQUEST_ID)),
                                paymentEventCursor.getString(paymentEventCursor.getColumnIndexOrThrow(RELEASE_VERSION)),
                                paymentEventCursor.getString(paymentEventCursor.getColumnIndexOrThrow(CONTEXTS)),
                                paymentEventCursor.getLong(paymentEventCursor.getColumnIndexOrThrow(EVENT_TIMESTAMP)),
                                null
                        );

                        List<CFDbEvent> eventList = cfEventStore.loadUserEvents(paymentEvent.getToken());
                        paymentEvent.setCfDbEventList(eventList);

                        List<CFLoggedException> exceptionList = cfEventStore.loadUserExceptions(paymentEvent.getToken());
                        paymentEvent.setCfLoggedExceptions(exceptionList);

                        paymentEvents.add(paymentEvent);
                    }
                } catch (IllegalArgumentException exception) {
                    // A column missing from the cursor stops the loop here, but the events built
                    // so far are still passed to the callback below, so the list can be partial.
                    CFLoggerService.getInstance()
                            .e(
                                    "CFAnalyticsDatabase",
                                    "Handled Gracefully, message: " + exception.getMessage()
                            );
                } finally {
                    paymentEventCursor.close();
                }

                callback.onAction(paymentEvents);
                break;
            }
        }
    }

    private boolean hasEventsToSend() {
        SQLiteDatabase cfAnalyticsDatabase = cfEventStore.databaseHelper.getReadableDatabase();
        // queryNumEntries counts the whole table, so for example 3 stored rows give true and an
        // empty table gives false.
        long numberOfPaymentEvents = DatabaseUtils.queryNumEntries(cfAnalyticsDatabase, PAYMENT_EVENT_TABLE);
        return numberOfPaymentEvents > 0;
    }


    /**
     * Fetch is 1 and presence is 0; run treats every value other than 0 as fetch.
     */
    public static final byte PaymentEventLoaderFetch = 1;
    public static final byte PaymentEventLoaderPresence = 0;
}
