package com.cashfree.pg.cf_analytics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cashfree.pg.base.logger.CFLoggerService;
import com.cashfree.pg.cf_analytics.crash.CFLoggedException;
import com.cashfree.pg.cf_analytics.database.CFDatabaseHelper;
import com.cashfree.pg.cf_analytics.database.CFDbEvent;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

/**
 * Reads the event and exception rows stored under one payment event's token; the executor is the
 * one shared with the loaders and senders.
 */
public final class CFEventStore {

    public final CFDatabaseHelper databaseHelper;
    public final ExecutorService executor;

    public CFEventStore(CFDatabaseHelper databaseHelper, ExecutorService executor) {
        this.databaseHelper = databaseHelper;
        this.executor = executor;
    }

    /**
     * Returns every USER_EVENT row whose _id equals token, oldest first, or an empty list when
     * none match. The token is bound as a query argument, not pasted into the SQL.
     */
    public final ArrayList<CFDbEvent> loadUserEvents(String token) {
        SQLiteDatabase cfAnalyticsDatabase = databaseHelper.getReadableDatabase();

        // How you want the results sorted in the resulting Cursor
        String sortOrder =
                "timestamp" + " ASC";

        // Unlike the payment event query there is no limit here, so every matching row is loaded
        // into memory at once.
        Cursor cfDbEventCursor = cfAnalyticsDatabase.query(
                "USER_EVENT",   // The table to query
                null,             // The array of columns to return (pass null to get all)
                "_id" + " = ?",              // The columns for the WHERE clause
                new String[] {token},          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                sortOrder               // The sort order
        );

        ArrayList<CFDbEvent> cfDbEvents = new ArrayList<>();

        // A missing column is logged, not thrown; the rows read before it are still returned.
        try {
            while (cfDbEventCursor.moveToNext()) {
                CFDbEvent cfDbEvent = new CFDbEvent(
                        cfDbEventCursor.getString(cfDbEventCursor.getColumnIndexOrThrow("_id")),
                        cfDbEventCursor.getString(cfDbEventCursor.getColumnIndexOrThrow("name")),
                        cfDbEventCursor.getString(cfDbEventCursor.getColumnIndexOrThrow("network_type")),
                        cfDbEventCursor.getString(cfDbEventCursor.getColumnIndexOrThrow("free_ram")),
                        cfDbEventCursor.getString(cfDbEventCursor.getColumnIndexOrThrow("extra_params")),
                        cfDbEventCursor.getLong(cfDbEventCursor.getColumnIndexOrThrow("timestamp"))
                );
                cfDbEvents.add(cfDbEvent);
            }
        } catch (IllegalArgumentException exception) {
            CFLoggerService.getInstance()
                    .e(
                            "CFAnalyticsDatabase",
                            "Handled Gracefully, message: " + exception.getMessage()
                    );
        } finally {
            // Closed on every path, including when an exception other than
            // IllegalArgumentException leaves the method.
            cfDbEventCursor.close();
        }
        return cfDbEvents;
    }

    /**
     * Same contract as loadUserEvents, for USER_EXCEPTION rows: matched on _id, oldest first,
     * empty list when none match.
     */
    public final ArrayList<CFLoggedException> loadUserExceptions(String token) {
        SQLiteDatabase cfAnalyticsDatabase = databaseHelper.getReadableDatabase();

        // How you want the results sorted in the resulting Cursor
        String sortOrder =
                "timestamp" + " ASC";

        Cursor cfDbExceptionCursor = cfAnalyticsDatabase.query(
                "USER_EXCEPTION",   // The table to query
                null,             // The array of columns to return (pass null to get all)
                "_id" + " = ?",              // The columns for the WHERE clause
                new String[] {token},          // The values for the WHERE clause
                null,                   // don't group the rows
                null,                   // don't filter by row groups
                sortOrder               // The sort order
        );

        ArrayList<CFLoggedException> cfLoggedExceptions = new ArrayList<>();

        try {
            // Rows are added in timestamp order, so the list keeps the order the query returned.
            while (cfDbExceptionCursor.moveToNext()) {

                CFLoggedException cfLoggedException = new CFLoggedException(
                        cfDbExceptionCursor.getString(cfDbExceptionCursor.getColumnIndexOrThrow("_id")),
                        cfDbExceptionCursor.getString(cfDbExceptionCursor.getColumnIndexOrThrow("exception_values")),
                        cfDbExceptionCursor.getString(cfDbExceptionCursor.getColumnIndexOrThrow("exception_level")),
                        cfDbExceptionCursor.getString(cfDbExceptionCursor.getColumnIndexOrThrow("exception_culprit")),
                        cfDbExceptionCursor.getLong(cfDbExceptionCursor.getColumnIndexOrThrow("timestamp"))
                );
                cfLoggedExceptions.add(cfLoggedException);
            }
        } catch (IllegalArgumentException exception) {
            CFLoggerService.getInstance()
                    .e(
                            "CFAnalyticsDatabase",
                            "Handled Gracefully, message: " + exception.getMessage()
                    );
        } finally {
            cfDbExceptionCursor.close();
        }
        return cfLoggedExceptions;
    }
}
