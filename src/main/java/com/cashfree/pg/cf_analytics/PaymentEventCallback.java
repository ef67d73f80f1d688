/*
 * Receives the success flag of one payment event's upload. When the flag is true it deletes that
 * event from the service's event database, so the event is not loaded and sent again; on false the
 * row stays for a later attempt.
 */
package com.cashfree.pg.cf_analytics;

import com.cashfree.pg.base.IAction;
import com.cashfree.pg.cf_analytics.database.PaymentEvent;

public final class PaymentEventCallback implements IAction {
    public final CFAnalyticsService service;
    public final PaymentEvent event;
    public final byte mode;
    static final byte SendWithoutSession = 0;
    static final byte SendSession = 1;

    public PaymentEventCallback(CFAnalyticsService service, PaymentEvent paymentEvent, byte mode) {
        this.mode = mode;
        this.service = service;
        this.event = paymentEvent;
    }

    @Override
    public final void onAction(Object object) {
        // The argument must be a Boolean: other types fail this cast, and null fails unboxing.
        boolean isSuccessful = (boolean) object;
        switch (mode) {
            case SendWithoutSession: {
                if (isSuccessful) {
                    service.eventDatabase.removeEvent(event);
                }
                break;
            }
            default: {
                if (isSuccessful) {
                    service.eventDatabase.removeEvent(event);
                }
                break;
            }
        }
    }
}
