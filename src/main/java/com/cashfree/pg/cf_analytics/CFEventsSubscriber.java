/*
 * Callback interface through which analytics events reach the app, one call per event.
 */
package com.cashfree.pg.cf_analytics;

import java.util.Map;

/** The app-side receiver of analytics events. */
public interface CFEventsSubscriber {
    void receivedEvent(String eventName, Map<String, String> eventData);
}
