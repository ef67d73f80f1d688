/*
 * Holds events queued for a subscriber that is referenced only weakly. dispatchPending delivers
 * them in insertion order, re-checking the reference before each one, then empties the queue. If
 * no subscriber is live at call time, the queue is kept for a later call.
 */
package com.cashfree.pg.cf_analytics;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class PendingEventDispatcher {
    public WeakReference<CFEventsSubscriber> subscriber = new WeakReference<>(null);
    public final ArrayList<QueuedEvent> queuedEventArray = new ArrayList<>();

    public final void dispatchPending() {
        if(subscriber.get() != null) {
            if(queuedEventArray.size() > 0) {
                for(QueuedEvent queuedEvent: queuedEventArray) {
                    if(subscriber.get() != null)
                        subscriber.get().receivedEvent(queuedEvent.eventName, queuedEvent.eventData);
                }
                queuedEventArray.clear();
            }
        }
    }
}
