/*
 * Immutable pair of an event name and its data, held until a subscriber can take it. The map
 * reference is stored as passed in.
 */
package com.cashfree.pg.cf_analytics;

import java.util.Map;

/** An event waiting for a subscriber. */
public final class QueuedEvent {
    public final String eventName;
    public final Map<String, String> eventData;

    public QueuedEvent(String eventName, Map<String, String> eventData) {
        this.eventName = eventName;
        this.eventData = eventData;
    }
}
