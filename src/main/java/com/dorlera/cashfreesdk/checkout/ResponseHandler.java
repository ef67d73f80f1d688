/*
 * Turns a status map into the activity result and finishes the activity: every entry becomes a
 * string extra. The result code is RESULT_OK only for SUCCESS, INCOMPLETE or PENDING in any case,
 * and RESULT_CANCELED otherwise. handleResponse substitutes a FAILED map for null input or a map
 * without txStatus, and handleCancel sends CANCELLED.
 */
package com.dorlera.cashfreesdk.checkout;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ResponseHandler {

    /**
     * Every key and value is cast to String, and txStatus must be present because it is read
     * without a null check. For example, FAILED gives RESULT_CANCELED and pending gives RESULT_OK.
     */
    public static void setResultAndFinish(Activity activity, Map resp) {
        Intent intent = new Intent();
        intent.putExtra("type", "CashFreeResponse");
        Iterator iterator = resp.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            intent.putExtra((String) entry.getKey(), (String) entry.getValue());
        }

        if(!((String) resp.get("txStatus")).equalsIgnoreCase(com.dorlera.cashfreesdk.utils.AnalyticsTracker.TxStatus.SUCCESS.name()) &&
                !((String) resp.get("txStatus")).equalsIgnoreCase(com.dorlera.cashfreesdk.utils.AnalyticsTracker.TxStatus.INCOMPLETE.name()) &&
                !((String) resp.get("txStatus")).equalsIgnoreCase(com.dorlera.cashfreesdk.utils.AnalyticsTracker.TxStatus.PENDING.name()))
            activity.setResult(Activity.RESULT_CANCELED, intent);
        else
            activity.setResult(Activity.RESULT_OK, intent);

        activity.finish();
    }

    public void handleResponse(Activity activity, Map<String, String> resp) {
        if (resp != null) {
            // Any map that has txStatus passes through unchanged, whatever its value.
            if (resp.containsKey("txStatus")) {
                Log.d("CFResponseHandler", "Payment " + resp.get("txStatus"));
                setResultAndFinish(activity, resp);
                return;
            }
        }

        Log.d("CFResponseHandler", "Payment failed");
        // A null or status-less input is replaced by a generic FAILED map.
        resp = new HashMap();
        resp.put("txStatus", com.dorlera.cashfreesdk.utils.AnalyticsTracker.TxStatus.FAILED.name());
        resp.put("txMsg", "Unable to process your request");
        setResultAndFinish(activity, resp);
    }

    public void handleCancel(Activity activity) {
        Map resp = new HashMap();
        // CANCELLED is not one of the OK statuses, so the caller receives RESULT_CANCELED.
        resp.put("txStatus", com.dorlera.cashfreesdk.utils.AnalyticsTracker.TxStatus.CANCELLED.name());
        setResultAndFinish(activity, resp);
    }
}
