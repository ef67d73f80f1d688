// Stand-in for Cashfree PG's CFAnalyticsDatabase (not served): removeEvent deletes a sent payment event
// and its child rows on the store's executor. The tree holds the same deletion in
// androidx.browser.trusted.a.b(PaymentEvent); once that file compiles this can hand over to it.
package com.cashfree.pg.cf_analytics.database;

import android.database.sqlite.SQLiteDatabase;

import com.cashfree.pg.cf_analytics.CFEventStore;

public final class CFAnalyticsDatabase {
    private final CFEventStore eventStore;

    public CFAnalyticsDatabase(CFEventStore eventStore) {
        this.eventStore = eventStore;
    }

    public void removeEvent(PaymentEvent paymentEvent) {
        eventStore.executor.execute(() -> {
            SQLiteDatabase db = eventStore.databaseHelper.getWritableDatabase();
            String[] ids = {paymentEvent.getToken()};
            db.delete("PAYMENT_EVENT", "_id = ?", ids);
            db.delete("USER_EVENT", "_id = ?", ids);
            db.delete("USER_EXCEPTION", "_id = ?", ids);
        });
    }
}
