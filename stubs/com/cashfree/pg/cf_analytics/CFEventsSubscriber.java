// Stand-in for Cashfree PG's CFEventsSubscriber (not served): the app-side receiver of analytics events.
package com.cashfree.pg.cf_analytics;

import java.util.Map;

public interface CFEventsSubscriber {
    void receivedEvent(String eventName, Map<String, String> eventData);
}
