/*
 * An event name and a time that toString renders as a JSON object.
 */
package com.dorlera.cashfreesdk.core.events;

import org.json.JSONException;
import org.json.JSONObject;

public class EventEntry {
    public final String event;
    public final String time;

    public EventEntry(String event, String time) {
        this.event = event;
        this.time = time;
    }

    @Override
    public String toString() {
        try {
            // put with a null value drops the key, so a null event gives only {"time":...}. A
            // JSONException gives {}.
            return new JSONObject().put("event", event).put("time", time).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
