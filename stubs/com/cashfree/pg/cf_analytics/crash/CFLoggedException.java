// Stand-in for Cashfree PG's CFLoggedException (not served): one USER_EXCEPTION row.
package com.cashfree.pg.cf_analytics.crash;

import org.json.JSONException;
import org.json.JSONObject;

public final class CFLoggedException {
    private final String values, level, culprit;
    private final long timestamp;

    public CFLoggedException(String token, String values, String level, String culprit, long timestamp) {
        this.values = values;
        this.level = level;
        this.culprit = culprit;
        this.timestamp = timestamp;
    }

    public JSONObject toJSON() throws JSONException {
        return new JSONObject().put("values", values).put("level", level).put("culprit", culprit).put("timestamp", timestamp);
    }
}
