/*
 * Receives an error message from a network call and, for one kind only, writes it through Logger,
 * so it is dropped while logging is off. For any other kind value, onResponse does nothing.
 */
package com.google.android.gms.common;

import com.dorlera.cashfreesdk.core.network.api.ErrorListener;
import com.dorlera.cashfreesdk.utils.Logger;

/**
 * An error listener whose work depends on its kind. Kind 11 logs a failed event-log upload.
 */
public final class EventLogErrorListener implements ErrorListener {
    public final byte kind;

    public EventLogErrorListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(String error) {
        if (kind == 11) {
            Logger.error("CFAnalyticsApi", "Event log not sent: " + error);
        }
    }
}
