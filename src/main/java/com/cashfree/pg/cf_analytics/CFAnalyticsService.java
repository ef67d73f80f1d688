/*
 * Builds the analytics parts in dependency order. The event store wraps the database helper and
 * the executor, and the database front wraps that store. The pending-event queue, the metadata and
 * the network checks are kept as given. All fields are public and final, so tasks read them
 * directly.
 */
package com.cashfree.pg.cf_analytics;

import com.cashfree.pg.cf_analytics.database.CFAnalyticsDatabase;
import com.cashfree.pg.cf_analytics.database.CFDatabaseHelper;
import com.cashfree.pg.network.INetworkChecks;

import java.util.Map;
import java.util.concurrent.ExecutorService;

/** Holds the store, queue, sender settings and database front that the cf_analytics tasks read. */
public final class CFAnalyticsService {
    public final CFEventStore eventStore;
    public final PendingEventDispatcher pendingEventDispatcher = new PendingEventDispatcher();
    public final CFAnalyticsDatabase eventDatabase;
    public final Map<String, String> metadata;
    public final INetworkChecks networkChecks;

    public CFAnalyticsService(CFDatabaseHelper databaseHelper, ExecutorService executor, Map<String, String> metadata, INetworkChecks networkChecks) {
        this.eventStore = new CFEventStore(databaseHelper, executor);
        // eventStore must already be assigned here, because the database front is built on it.
        this.eventDatabase = new CFAnalyticsDatabase(eventStore);
        this.metadata = metadata;
        this.networkChecks = networkChecks;
    }
}
