// Stand-in for Cashfree PG's SDKLogRequest (not served): the JSON body of one payment event's log upload.
package com.cashfree.pg.cf_analytics.network.request;

import com.cashfree.pg.cf_analytics.database.PaymentEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public final class SDKLogRequest {
    private final JSONObject body;

    private SDKLogRequest(JSONObject body) {
        this.body = body;
    }

    public static SDKLogRequest fromPaymentEvent(PaymentEvent paymentEvent, String token, Map<String, String> metadata) {
        try {
            return new SDKLogRequest(paymentEvent.toJSON().put("token", token).put("metadata", new JSONObject(metadata)));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public String toJSONString() {
        return body.toString();
    }
}
