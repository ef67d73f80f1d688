/*
 * Checks, without an activity, whether Google Pay can take UPI payments. It builds the same
 * isReadyToPay request as GooglePayActivity and reports the answer to a GooglePayStatusListener. A
 * true result calls isReady. A false result, an ApiException, a JSON error or
 * NoSuchAlgorithmException each call isNotReady.
 */
package com.dorlera.cashfreesdk.ui.gpay;

import android.content.Context;

import com.google.android.apps.nbu.paisa.inapp.client.api.PaymentsClient;
import com.google.android.apps.nbu.paisa.inapp.client.api.Wallet;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayReadinessChecker {

	public static void checkReadiness(Context context, final GooglePayStatusListener listener) {
		JSONObject isReadyToPayRequestJson = new JSONObject();
		try {
			isReadyToPayRequestJson.put("apiVersion", 2);
			isReadyToPayRequestJson.put("apiVersionMinor", 0);
			JSONArray allowedPaymentMethods =
					new JSONArray()
							.put(
									// Define each element of the JSON array of allowedPaymentMethods:
									new JSONObject()
											// Define the Google Pay specific PaymentMethod type.
											.put("type", "UPI"));
			isReadyToPayRequestJson.put("allowedPaymentMethods", allowedPaymentMethods);

			// A fresh client is created on each call; nothing is cached between checks.
			PaymentsClient paymentsClient = Wallet.getPaymentsClient();

			Task<Boolean> isReadyToPayTask = paymentsClient.isReadyToPay(
					context, isReadyToPayRequestJson.toString());
			isReadyToPayTask.addOnCompleteListener(new OnCompleteListener<Boolean>() {
				@Override
				public void onComplete(Task<Boolean> completedTask) {
					try {
						// An ApiException from the finished task is treated the same as a false
						// result.
						boolean result = completedTask.getResult(ApiException.class);
						if (result) {
							listener.isReady();
						} else {
							listener.isNotReady();
						}
					} catch (ApiException exception) {
						listener.isNotReady();
					}
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
			// Errors raised while building or sending the request also count as not ready, so the
			// listener always gets exactly one callback.
			listener.isNotReady();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			listener.isNotReady();
		}
	}
}
