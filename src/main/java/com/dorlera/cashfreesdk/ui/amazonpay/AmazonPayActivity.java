/*
 * Runs an Amazon Pay checkout in a browser page. onCreate sets the AMAZON mode and reads the
 * extras, then starts payment unless a verification is already running. onOrderCreated stores the
 * merchant name and calls launchAmazonPay. That method builds the init URL for the current stage
 * and opens it with a bearer-token header, using a custom tab or a plain view intent. Any result
 * for request code 1010 then triggers verifyPayment.
 */
package com.dorlera.cashfreesdk.ui.amazonpay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.browser.customtabs.CustomTabsIntent;

import com.dorlera.cashfreesdk.R;
import com.dorlera.cashfreesdk.core.network.api.CreateOrderApi;
import com.dorlera.cashfreesdk.checkout.BasePaymentActivity;
import com.dorlera.cashfreesdk.utils.AnalyticsTracker.AnalyticsEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class AmazonPayActivity extends BasePaymentActivity {

	@Override
	public void onOrderCreated(JSONObject order) throws JSONException {
		// A missing merchantName makes getString throw JSONException, which propagates to the
		// caller, so no page is opened.
		extras.putString("merchantName", order.getString("merchantName"));
		launchAmazonPay();
	}

	public void launchAmazonPay() {
		// Only the exact, case-sensitive stage "PROD" picks the production endpoint; "prod" or any
		// other value uses the test endpoint. The appId and transactionId from extras are appended
		// as query parameters.
		String url = (getStage().equals("PROD") ?
				getText(R.string.endpoint_amazon_init_prod).toString() : getText(R.string.endpoint_amazon_init_test).toString())
				+ "?appId=" +  extras.getString("appId") + "&transactionId=" + extras.getString("transactionId");

		boolean customTabsSupported;
		try {
			String versionName = getApplicationContext().getPackageManager().getPackageInfo("com.android.chrome", 0).versionName;
			if (versionName.contains(".")) {
				// Keeps only the major version, so "91.0.4472" becomes "91".
				versionName = versionName.substring(0, versionName.indexOf('.'));
			}
			// A non-numeric major part makes Integer.valueOf throw, and the catch below treats
			// that as unsupported.
			customTabsSupported = Integer.valueOf(versionName) >= 45;
		} catch (Exception e) {
			// Chrome is missing or its version could not be read
			customTabsSupported = false;
		}

		if (customTabsSupported) {
			CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
			Bundle headers = new Bundle();
			// The token is sent as a browser headers bundle, so the page request carries it in an
			// Authorization header; the fallback path sends the same header.
			headers.putString("Authorization", "Bearer ".concat(extras.getString("token")));
			customTabsIntent.intent.putExtra("com.android.browser.headers", headers);
			customTabsIntent.intent.setData(Uri.parse(url));
			this.startActivityForResult(customTabsIntent.intent, 1010);
			Log.d("CFAmazonPayActivity", "URL Loaded : " + url);
			return;
		}

		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		Bundle headers = new Bundle();
		headers.putString("Authorization", "Bearer ".concat(extras.getString("token")));
		browserIntent.putExtra("com.android.browser.headers", headers);
		this.startActivityForResult(browserIntent, 1010);
		Log.d("CFAmazonPayActivity", "URL Loaded : " + url);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result code, cancel included, leads to verification, so the outcome comes from
		// verifyPayment and not from what the page returns.
		if(requestCode == 1010) {
			verifyPayment();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cfupipayment);
		paymentMode = CreateOrderApi.PaymentMode.AMAZON;
		readExtras();
		// While verificationInProgress is set, no new order is created, so an earlier payment is
		// not started a second time.
		if (!verificationInProgress) {
			startPayment(paymentMode);
		}
		eventLog.addEvent(AnalyticsEvent.AMAZON_PAY_OPENED);
	}

}
