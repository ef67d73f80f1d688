/*
 * Runs a Google Pay UPI checkout. onCreate sets the GPAY mode, creates the PaymentsClient and,
 * unless a verification is running, sends an isReadyToPay request. GooglePayCompleteListener then
 * either starts the payment or reports failure. When the order is created, its "gpay" string is
 * handed to loadPaymentData. onActivityResult then verifies on success, cancels the order on
 * cancel, or turns the returned error code into a failure message.
 */
package com.dorlera.cashfreesdk.ui.gpay;

import android.content.Intent;
import android.os.Bundle;

import com.dorlera.cashfreesdk.R;
import com.dorlera.cashfreesdk.core.network.api.CreateOrderApi;
import com.dorlera.cashfreesdk.checkout.BasePaymentActivity;
import com.dorlera.cashfreesdk.utils.AnalyticsTracker.AnalyticsEvent;
import com.dorlera.cashfreesdk.utils.Logger;
import com.google.android.apps.nbu.paisa.inapp.client.api.PaymentsClient;
import com.google.android.apps.nbu.paisa.inapp.client.api.Wallet;
import com.google.android.apps.nbu.paisa.inapp.client.api.WalletUtils;
import com.google.android.gms.tasks.Task;

import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GooglePayActivity extends BasePaymentActivity {

	/**
	 * Request code for loadPaymentData; onActivityResult ignores results that carry any other
	 * code.
	 */
	public static final int REQUEST_CODE = 0;

	/**
	 * Set in onCreate before checkReadyToPay runs, and used again by onOrderCreated.
	 */
	public PaymentsClient paymentsClient;

	@Override
	public void onOrderCreated(JSONObject order) {
		try {
			// The order's "gpay" field is passed on unchanged as the payment request; a missing
			// field throws JSONException, which sneakyThrow rethrows without wrapping.
			String paymentData = order.getString("gpay");

			paymentsClient.loadPaymentData(this, paymentData, REQUEST_CODE);

		} catch (Throwable thrown) {
			// Checked exceptions are passed on unchanged
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * The answer arrives asynchronously in GooglePayCompleteListener, which calls startPayment on
	 * true and onPaymentFailed on false or on error.
	 */
	public final void checkReadyToPay() {
		JSONObject isReadyToPayRequestJson = new JSONObject();
		try {
			// The resulting request is
			// {"apiVersion":2,"apiVersionMinor":0,"allowedPaymentMethods":[{"type":"UPI"}]}.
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
			// isReadyToPay declares NoSuchAlgorithmException; that exception and JSON errors both
			// end the flow through onPaymentFailed with the exception message.
			Task<Boolean> isReadyToPayTask = paymentsClient.isReadyToPay(
					this, isReadyToPayRequestJson.toString());
			isReadyToPayTask.addOnCompleteListener(new GooglePayCompleteListener(this));
		} catch (JSONException e) {
			e.printStackTrace();
			onPaymentFailed(e.getMessage(), false);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			onPaymentFailed(e.getMessage(), false);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cleared for every result, before the request code is checked.
		verificationInProgress = false;

		if (requestCode == REQUEST_CODE) {
			switch (resultCode) {

				case RESULT_OK:
					Logger.log("com.dorlera.cashfreesdk.ui.gpay.GooglePayActivity", "Payment RESULT_OK");
					Logger.log("com.dorlera.cashfreesdk.ui.gpay.GooglePayActivity", "Payment Data " + WalletUtils.getPaymentDataFromIntent(data));
					// The payment data is only logged; whether the payment went through is decided
					// by verifyPayment.
					verifyPayment();
					break;
				// A cancel does not fail the payment; cancelOrder() reports the dropped order.
				case RESULT_CANCELED:
					Logger.log("com.dorlera.cashfreesdk.ui.gpay.GooglePayActivity", "RESULT_CANCELED");
					// The user cancelled the payment attempt
					cancelOrder();
					break;

				case RESULT_FIRST_USER:
					Logger.log("com.dorlera.cashfreesdk.ui.gpay.GooglePayActivity", "RESULT_FIRST_USER");
					int statusCode;
					// A missing errorCode defaults to 8, so it is reported as an internal error.
					statusCode = data.getIntExtra("errorCode", 8);

					// Google Pay error codes
					switch (statusCode) {
						case 8:
							Logger.log("com.dorlera.cashfreesdk.ui.gpay.GooglePayActivity", "INTERNAL_ERROR");
							onPaymentFailed("GPay Internal error. Unable to process payment.", false);
							break;
						case 10:
							Logger.log("com.dorlera.cashfreesdk.ui.gpay.GooglePayActivity", "DEVELOPER_ERROR");
							onPaymentFailed("Developer error.", false);
							break;
						case 405:
							Logger.log("com.dorlera.cashfreesdk.ui.gpay.GooglePayActivity", "ERROR_CODE_MERCHANT_ACCOUNT_ERROR");
							onPaymentFailed("Merchant account error.", false);
							break;
						case 409:
							Logger.log("com.dorlera.cashfreesdk.ui.gpay.GooglePayActivity", "ERROR_CODE_BUYER_ACCOUNT_ERROR");
							onPaymentFailed("Buyer account error.", false);
							break;
						case 412:
							Logger.log("com.dorlera.cashfreesdk.ui.gpay.GooglePayActivity", "ERROR_CODE_UNSUPPORTED_API_VERSION");
							onPaymentFailed("Unsupported API version.", false);
							break;
						default:
							// Any code not listed above, for example 7, is logged with its value
							// and reported with a generic message.
							Logger.log("com.dorlera.cashfreesdk.ui.gpay.GooglePayActivity", "UNKNOWN_ERROR Status code : " + statusCode);

							// unrecoverable error / generic error
							onPaymentFailed("Unable to process payment.", false);
							break;
					}
					break;
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		paymentMode = CreateOrderApi.PaymentMode.GPAY;

		setContentView(R.layout.activity_cfupipayment);
		setupOrientation(this, getOrientation());
		// The client must exist before checkReadyToPay, which calls it straight away.
		paymentsClient = Wallet.getPaymentsClient();
		if (!verificationInProgress) {
			checkReadyToPay();
		}

		eventLog.addEvent(AnalyticsEvent.GPAY_OPENED);
	}

	/**
	 * Static accessor that GooglePayCompleteListener uses to read paymentMode when it starts the
	 * payment.
	 */
	public static CreateOrderApi.PaymentMode getPaymentMethod(GooglePayActivity activity) {
		return activity.paymentMode;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
