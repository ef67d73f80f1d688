/*
 * Handles the verify-order answer. A status that is not final posts a RetryRunnable after 2.5
 * seconds, up to 5 retries counted on the activity. Any other answer has all its JSON fields
 * copied as strings into a map that goes to activity.handleResponse. A malformed body, or one
 * without txStatus, ends as FAILED through onPaymentFailed.
 */
package com.dorlera.cashfreesdk.checkout;

import android.os.Handler;

import com.dorlera.cashfreesdk.core.network.api.ResponseListener;
import com.dorlera.cashfreesdk.utils.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class VerificationCallback implements ResponseListener {
    public final BasePaymentActivity activity;

    public VerificationCallback(BasePaymentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(String response) {
        Logger.debug(activity.tag, "On Response payment verification" + response);
        // Cleared on every response, including one that then schedules a retry.
        activity.stopVerification();
        Map<String, String> verifiedResp = new HashMap<>();
        try {
            JSONObject orderStatusResp = new JSONObject(response);
            // The match is case-sensitive, unlike handleResponse. With PENDING and retryCount 4,
            // the count becomes 5 and one more retry runs; on the next answer 5 < 5 fails, so the
            // status falls through.
            if (!orderStatusResp.get("txStatus").equals(com.dorlera.cashfreesdk.utils.AnalyticsTracker.TxStatus.SUCCESS.name()) &&
                    !orderStatusResp.get("txStatus").equals(com.dorlera.cashfreesdk.utils.AnalyticsTracker.TxStatus.FAILURE.name()) &&
                    !orderStatusResp.get("txStatus").equals(com.dorlera.cashfreesdk.utils.AnalyticsTracker.TxStatus.FAILED.name()) &&
                    activity.retryCount < 5) {
                activity.retryCount += 1;
                Logger.debug(activity.tag, "paymentVerification retryCount : " + activity.retryCount);
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one.
                new Handler().postDelayed(new RetryRunnable(this), 2500);
                return;
            }

            Iterator<String> orderStatusKeys = orderStatusResp.keys();
            while (orderStatusKeys.hasNext()) {
                String key = orderStatusKeys.next();
                if (key == null)
                    continue;
                if (orderStatusResp.get(key) != null) {
                    // Values are stored through toString, so nested objects and arrays become
                    // their JSON text.
                    verifiedResp.put(key, orderStatusResp.get(key).toString());
                }
            }

            // A status that is still non-final after the retries reaches handleResponse, which
            // calls cancelOrder and finishes as CANCELLED.
            activity.progressDialog.dismiss();
            activity.handleResponse(verifiedResp);
        } catch (JSONException e) {
            e.printStackTrace();
            Logger.error(activity.tag, "onResponse(): Error in verification response JSON");
            // A missing txStatus also throws JSONException from get, so it ends here as FAILED.
            activity.onPaymentFailed("Error in payment verification", false);
        }
    }
}
