// Stand-in for Cashfree PG's PaymentEvent (not served): one PAYMENT_EVENT row with its user events and
// exceptions; the token is the row's _id, which the child rows carry too.
package com.cashfree.pg.cf_analytics.database;

import com.cashfree.pg.cf_analytics.crash.CFLoggedException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class PaymentEvent {
    private final String token, environment, sdkVersion, source, requestId, releaseVersion, contexts;
    private final long timestamp;
    private List<CFDbEvent> cfDbEventList;
    private List<CFLoggedException> cfLoggedExceptions = new ArrayList<>();

    public PaymentEvent(String token, String environment, String sdkVersion, String source, String requestId,
                        String releaseVersion, String contexts, long timestamp, List<CFDbEvent> cfDbEventList) {
        this.token = token;
        this.environment = environment;
        this.sdkVersion = sdkVersion;
        this.source = source;
        this.requestId = requestId;
        this.releaseVersion = releaseVersion;
        this.contexts = contexts;
        this.timestamp = timestamp;
        this.cfDbEventList = cfDbEventList == null ? new ArrayList<>() : cfDbEventList;
    }

    public String getToken() {
        return token;
    }

    public void setCfDbEventList(List<CFDbEvent> cfDbEventList) {
        this.cfDbEventList = cfDbEventList;
    }

    public void setCfLoggedExceptions(List<CFLoggedException> cfLoggedExceptions) {
        this.cfLoggedExceptions = cfLoggedExceptions;
    }

    public JSONObject toJSON() throws JSONException {
        JSONArray events = new JSONArray(), exceptions = new JSONArray();
        for (CFDbEvent event : cfDbEventList) events.put(event.toJSON());
        for (CFLoggedException exception : cfLoggedExceptions) exceptions.put(exception.toJSON());
        return new JSONObject().put("environment", environment).put("sdk_version", sdkVersion).put("source", source)
                .put("request_id", requestId).put("release_version", releaseVersion).put("contexts", contexts)
                .put("timestamp", timestamp).put("events", events).put("exceptions", exceptions);
    }
}
