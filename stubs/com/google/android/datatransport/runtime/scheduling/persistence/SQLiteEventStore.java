// Stand-in for datatransport's SQLiteEventStore (transport-runtime 3.1.8 is served, but the tree reads its
// members under the R8 names of the app build): takes the served class's place on the class path with just
// those members, over the served SchemaManager's database. a() the database, b() its page count,
// c(...) a transport context's row id, f(...) reads a cursor and closes it, f the protobuf encoding,
// b the wall clock, d the EventStoreConfig (persistence.a), e the package name.
package com.google.android.datatransport.runtime.scheduling.persistence;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.dagger.Lazy;
import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.util.PriorityMapping;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's class, this stub implements none of EventStore, ClientHealthMetricsStore or
 * SynchronizationGuard.
 */
public class SQLiteEventStore {
    public static final Encoding f = Encoding.of("proto");
    public final Clock b;
    public final Object d;
    public final Lazy<String> e;
    private final SchemaManager schemaManager;

    SQLiteEventStore(Clock wallClock, a config, SchemaManager schemaManager, Lazy<String> packageName) {
        b = wallClock;
        d = config;
        this.schemaManager = schemaManager;
        e = packageName;
    }

    /**
     * Opens the database directly, unlike the library, which retries while the database is locked.
     */
    public SQLiteDatabase a() {
        return schemaManager.getWritableDatabase();
    }

    public long b() {
        return a().compileStatement("PRAGMA page_count").simpleQueryForLong();
    }

    public static Long c(SQLiteDatabase db, TransportContext transportContext) {
        StringBuilder selection = new StringBuilder("backend_name = ? and priority = ?");
        List<String> args = new ArrayList<>();
        args.add(transportContext.getBackendName());
        args.add(String.valueOf(PriorityMapping.toInt(transportContext.getPriority())));
        if (transportContext.getExtras() != null) {
            selection.append(" and extras = ?");
            args.add(Base64.encodeToString(transportContext.getExtras(), Base64.DEFAULT));
        } else {
            selection.append(" and extras is null");
        }
        Cursor cursor = db.query("transport_contexts", new String[]{"_id"}, selection.toString(), args.toArray(new String[0]), null, null, null);
        return f(cursor, c -> c.moveToNext() ? c.getLong(0) : null);
    }

    public static <T> T f(Cursor cursor, h<? super Cursor, T> function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public void recordLogEventDropped(long eventsDroppedCount, LogEventDropped.Reason reason, String logSource) {
        SQLiteDatabase db = a();
        String[] key = {logSource, String.valueOf(reason.getNumber())};
        // Begins the transaction without the library's retry on a locked database.
        db.beginTransaction();
        try {
            boolean known = f(db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", key), Cursor::moveToNext);
            if (known) {
                db.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                        new Object[]{eventsDroppedCount, logSource, reason.getNumber()});
            } else {
                ContentValues values = new ContentValues();
                values.put("log_source", logSource);
                values.put("reason", reason.getNumber());
                values.put("events_dropped_count", eventsDroppedCount);
                db.insert("log_event_dropped", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
