/*
 * Collects analytics events for one app, SDK version and order, stamping each with the local time
 * it is added, and renders the whole log as one JSON object whose "events" array keeps the order
 * of addition.
 */
package com.dorlera.cashfreesdk.core.events;

import android.text.format.DateFormat;

import com.dorlera.cashfreesdk.utils.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventLog extends SdkInfo {
    /**
     * Holds EventEntry objects in the order they were added, because toString casts every element
     * back to EventEntry.
     */
    public final ArrayList events = new ArrayList();

    public EventLog(String appId, String sdkVersion, String orderId) {
        super(appId, sdkVersion, orderId);
    }

    public void addEvent(AnalyticsTracker.AnalyticsEvent analyticsEvent) {
        // Uses the default time zone and "HH", a 24-hour clock, so 13:05 and 01:05 stay apart.
        EventEntry entry = new EventEntry(analyticsEvent.toString(), DateFormat.format("dd-MM-yyyy HH:mm:ss", Calendar.getInstance().getTimeInMillis()).toString());
        this.events.add(entry);
    }

    @Override
    public String toString() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("appId", this.appId);
            jSONObject.put("orderId", this.orderId);
            jSONObject.put("sdkVersion", this.sdkVersion);
            JSONArray jSONArray = new JSONArray();
            Iterator it = this.events.iterator();
            while (it.hasNext()) {
                // Each entry's toString must give JSON object text; if any entry fails to parse,
                // the catch below skips the "events" key and returns only the fields already put.
                jSONArray.put(new JSONObject(((EventEntry) it.next()).toString()));
            }
            jSONObject.put("events", jSONArray);
        } catch (JSONException e) {

            e.printStackTrace();
        }
        return jSONObject.toString();
    }
}
