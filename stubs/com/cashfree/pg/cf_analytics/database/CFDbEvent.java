// Stand-in for Cashfree PG's CFDbEvent (not served): one USER_EVENT row.
package com.cashfree.pg.cf_analytics.database;

import org.json.JSONException;
import org.json.JSONObject;

public final class CFDbEvent {
    private final String name, networkType, freeRam, extraParams;
    private final long timestamp;

    public CFDbEvent(String token, String name, String networkType, String freeRam, String extraParams, long timestamp) {
        this.name = name;
        this.networkType = networkType;
        this.freeRam = freeRam;
        this.extraParams = extraParams;
        this.timestamp = timestamp;
    }

    public JSONObject toJSON() throws JSONException {
        return new JSONObject().put("name", name).put("network_type", networkType).put("free_ram", freeRam)
                .put("extra_params", extraParams).put("timestamp", timestamp);
    }
}
