/*
 * Runs a PhonePe checkout through the app's redirect URL. onCreate reads extras, sets the PHONE_PE
 * mode and, unless a verification is running, checks the installed app with PhonePeAppChecker
 * before starting payment. onOrderCreated opens data.data.redirectURL in the app package that
 * matches the stage. The result under request code 300 leads to verification, or to failure using
 * the returned txnResult text. handleResponse then reports the status, unless the user cancelled.
 */
package com.dorlera.cashfreesdk.ui.phonepe;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dorlera.cashfreesdk.R;
import com.dorlera.cashfreesdk.core.network.api.CreateOrderApi;
import com.dorlera.cashfreesdk.checkout.BasePaymentActivity;
import com.dorlera.cashfreesdk.utils.AnalyticsTracker.AnalyticsEvent;
import com.dorlera.cashfreesdk.utils.Logger;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CFPhonePayActivity extends BasePaymentActivity {

	@Override
	public void onOrderCreated(JSONObject order) throws JSONException {
		// The redirect URL is read from a nested object, for example
		// {"data":{"data":{"redirectURL":"..."}}}.
		if (order.getJSONObject("data") == null ||
				order.getJSONObject("data").getJSONObject("data") == null ||
				order.getJSONObject("data").getJSONObject("data").getString("redirectURL") == null) {
			onPaymentFailed("Unable to process payment.", false);
			return;
		}

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse
				(order.getJSONObject("data").getJSONObject("data").getString("redirectURL")));
		// "TEST" in any case targets the preprod app. The package must match the one
		// PhonePeAppChecker verified.
		if (getStage().equalsIgnoreCase("TEST")) {
			/*
			 * Package name for the test environment
			 */
			intent.setPackage("com.phonepe.app.preprod");
		} else {
			/*
			 * Package name for the production environment
			 */
			intent.setPackage("com.phonepe.app");
		}
		// The result comes back to onActivityResult under request code 300.
		startActivityForResult(intent, 300);
	}

	/**
	 * Set only when the app returns RESULT_CANCELED; it makes handleResponse pass the verification
	 * response to the base handler.
	 */
	public boolean paymentCancelled = false;

	@Override
	public void handleResponse(Map<String, String> responseData) {
		if (paymentCancelled) {
			super.handleResponse(responseData);
			return;
		}
		// When the flow was not cancelled, the txStatus value from the response is reported and
		// the activity finishes with the full response map.
		reportPaymentStatus(responseData.get("txStatus"));
		finishWithResult(this, responseData);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 300) {
			// Stops verification and clears the flag before the result is examined.
			stopVerification();
			verificationInProgress = false;

			String response = "";
			/*
			 * Check if the intent is not null and fetch the response string
			 */
			if (data != null) {
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					// txnResult is also saved in extras as phonePeResponse. If it is absent,
					// response becomes null and the failure branch uses the generic message.
					response = bundle.getString("txnResult");
					extras.putString("phonePeResponse", bundle.getString("txnResult"));
				}
			}

			if (resultCode == RESULT_OK) {
				/*
				 * Here we handle the payment success
				 */
				Logger.log(tag, "Payment RESULT_OK");
				Logger.log(tag, "Payment Data " + response);
				verifyPayment();
			} else if (resultCode == RESULT_CANCELED) {
				Logger.log(tag, "RESULT_CANCELED");
				paymentCancelled = true;
				// A cancel still runs verification; paymentCancelled sends the result through the
				// base handleResponse.
				verifyPayment();
			} else {
				/*
				 * Here we handle the payment failure
				 */
				onPaymentFailed((response == null) ? "Unable to process payment." : response, false);
			}

		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_cfupipayment);
		setupOrientation(this, getOrientation());
		readExtras();
		paymentMode = CreateOrderApi.PaymentMode.PHONE_PE;

		eventLog.addEvent(AnalyticsEvent.PHONEPE_OPENED);

		if (!verificationInProgress) {
			// The checker also stores the installed version code in settings, and it is copied
			// into extras here; the empty-string default applies if nothing was stored.
			if (PhonePeAppChecker.isPhonePeAvailable(this, getStage(), settings)) {
				extras.putString("phonePeVersionCode", (String) settings.get("phonePeVersionCode", ""));
				startPayment(paymentMode);
			} else {
				onPaymentFailed("Valid PhonePe app doesn't exist.", false);
			}
		}
	}
}
