// Stand-in for Cashfree PG's CFAnalyticsDatabase (not served): removeEvent deletes a sent payment event
// and its child rows, on the store's executor, through the tree's androidx.browser.trusted.a.b.
package com.cashfree.pg.cf_analytics.database;

import com.cashfree.pg.cf_analytics.CFEventStore;

public final class CFAnalyticsDatabase {
    private final CFEventStore eventStore;

    public CFAnalyticsDatabase(CFEventStore eventStore) {
        this.eventStore = eventStore;
    }

    public void removeEvent(PaymentEvent paymentEvent) {
        eventStore.executor.execute(() -> new androidx.browser.trusted.a((byte) 0, eventStore).b(paymentEvent));
    }
}
