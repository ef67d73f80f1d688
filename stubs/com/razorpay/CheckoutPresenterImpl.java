// Stand-in for Razorpay checkout's presenter (not served in a matching version). There is no Razorpay server:
// the checkout is a local form for the OPTIONS extra (Checkout.open's JSON) that can only be dismissed, so it
// ends unpaid unless a caller's own bridge call completes it
// (then Razorpay's record holds the order as paid).
package com.razorpay;

import android.app.Activity;
import android.text.Html;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutPresenterImpl {
    public final Activity activity;
    public final CheckoutView view;

    public CheckoutPresenterImpl(Activity activity, CheckoutView view) {
        this.activity = activity;
        this.view = view;
    }

    void loadCheckout() {
        JSONObject options = parse(activity.getIntent().getStringExtra("OPTIONS"));
        String html = "<html><body><h3>" + Html.escapeHtml(options.optString("name")) + "</h3><p>"
                + options.optInt("amount") / 100.0 + " " + Html.escapeHtml(options.optString("currency", "INR"))
                + "</p><button onclick=\"CheckoutBridge.ondismiss()\">Cancel</button></body></html>";
        view.loadDataWithBaseURL(1, null, html, "text/html", "UTF-8", null);
    }

    /** A payment method was chosen; its page (e.g. the bank's) opens in the secondary view. */
    void onSubmit(String data) {
        String url = parse(data).optString("url");
        if (!url.isEmpty()) {
            view.loadUrl(2, url);
            view.makeWebViewVisible(2);
        }
    }

    void onComplete(String data) {
        if (!parse(data).optString("razorpay_payment_id").isEmpty()) {
            server.Gateways.paid("razorpay", parse(activity.getIntent().getStringExtra("OPTIONS")).optString("order_id"));
        }
        view.destroy(Activity.RESULT_OK, data);
    }

    void onDismiss() {
        view.destroy(Activity.RESULT_CANCELED, "{\"error\":{\"code\":0,\"description\":\"Payment cancelled by user\"}}");
    }

    void onBackPressed() {
        if (view.isWebViewVisible(2)) {
            view.makeWebViewVisible(1);
            view.clearWebViewHistory(2);
        } else {
            onDismiss();
        }
    }

    public void sendOtpPermissionCallback(boolean granted) {
        view.loadUrl(1, "javascript: OTPElf.onPermission(" + granted + ")");
    }

    static JSONObject parse(String json) {
        try {
            return new JSONObject(json == null ? "{}" : json);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
