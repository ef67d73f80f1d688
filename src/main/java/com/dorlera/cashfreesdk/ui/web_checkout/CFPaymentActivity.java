/*
 * Hosts the web checkout screen. onCreate inflates the layout and setupToolbar wires up the web
 * view, its three JavaScript bridges and the progress client, and themes the toolbar from stored
 * settings; the checkout is then loaded from the intent extras. The page calls back through the
 * listener methods. showOtpUI and showCustIdUI schedule the OTP bottom sheet or the customer-id
 * fragment only when the web view reports an action template. submitOtp and the customer-id
 * callbacks push values back into the page, and onPaymentResponse hands the result map to the
 * response handler. otpShowing and custIdShowing record which overlay is up, so hideActionUI tears
 * down exactly those.
 */
package com.dorlera.cashfreesdk.ui.web_checkout;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustIdUiCallback;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dorlera.cashfreesdk.R;
import com.dorlera.cashfreesdk.bridge.js.NBBridge;
import com.dorlera.cashfreesdk.bridge.js.NBBridgeListener;
import com.dorlera.cashfreesdk.bridge.js.PaymentJSInterface;
import com.dorlera.cashfreesdk.bridge.js.PaymentJSListener;
import com.dorlera.cashfreesdk.bridge.js.SMSBridge;
import com.dorlera.cashfreesdk.bridge.js.SMSBridgeListener;
import com.dorlera.cashfreesdk.checkout.PaymentActivity;
import com.dorlera.cashfreesdk.checkout.ResponseHandler;
import com.dorlera.cashfreesdk.core.events.EventLog;
import com.dorlera.cashfreesdk.core.storage.manager.StorageManager;
import com.dorlera.cashfreesdk.utils.AnalyticsTracker;
import com.dorlera.cashfreesdk.utils.Logger;

import java.util.Map;

public class CFPaymentActivity extends PaymentActivity implements PaymentJSListener, SMSBridgeListener, OtpListener, NBBridgeListener, CustomerIdFragment.CustIdListener {

    public static final int NONE = 0;
    protected ToolbarHelper toolbarHelper;
    public CFWebView webView;
    public ProgressBar progressBar;
    public OtpBottomSheet otpSheet;
    public CustomerIdFragment custIdFragment;
    /**
     * Set once the OTP sheet is shown and cleared by hideActionUI or onActivityResult;
     * showOtpSheet checks it so a second request does not stack another sheet on top of the first.
     */
    public boolean otpShowing;
    /**
     * Set by showCustIdUI before the fragment is posted, even when no action template is
     * available; hideActionUI reads it to decide whether to remove the fragment and collapse
     * bottom_layout.
     */
    public boolean custIdShowing;

    /**
     * Called from CustomerIdFragment.restoreCustomerId when a stored id exists for the current
     * page location, so the page gets the remembered id without user input.
     */
    @Override public void setCustomerId(String custId, String baseUrl) {
        Logger.log("CFPaymentActivity", "setCustomerID called : " + baseUrl);
        webView.setCustomerId(custId, baseUrl);
    }

    /**
     * Part of CustIdListener; it only hands the base URL to the web view's triggerLogin.
     */
    @Override public void navFromCustId(String baseUrl) {
        Logger.log("CFPaymentActivity", "navFromCustIDScr called : " + baseUrl);
        webView.triggerLogin(baseUrl);
    }

    /**
     * The three tracker accessors return the same inherited eventLog instance; CustIdUiRunnable
     * uses them and getPaymentConfig to reach this activity's state from outside the class.
     */
    public static EventLog getTracker(CFPaymentActivity cfPaymentActivity) {
        return cfPaymentActivity.eventLog;
    }

    public static StorageManager getPaymentConfig(CFPaymentActivity cfPaymentActivity) {
        return cfPaymentActivity.settings;
    }

    public static EventLog getEventTracker(CFPaymentActivity cfPaymentActivity) {
        return cfPaymentActivity.eventLog;
    }

    public static EventLog getCheckoutTracker(CFPaymentActivity cfPaymentActivity) {
        return cfPaymentActivity.eventLog;
    }

    /**
     * "Yes" is handled by a CancelConfirmListener holding this activity; "No" has no listener, so
     * it only dismisses the dialog.
     */
    public void showCancelDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setIcon(android.R.drawable.ic_dialog_alert).setTitle("Cancel payment")
                .setMessage("Are you sure you want to cancel payment?")
                .setPositiveButton("Yes", new CancelConfirmListener(this))
                .setNegativeButton("No", null).show();
    }

    /**
     * The handler sees the full map first; txStatus is then reported on its own and is null when
     * the page sent no such key.
     */
    @Override public void onPaymentResponse(Map<String, String> map) {
        responseHandler.handleResponse(this, map);
        reportPaymentStatus(map.get("txStatus"));
    }

    /**
     * Each flag is cleared before its teardown, so a repeated call does nothing; the fragment
     * removal is committed asynchronously by the FragmentManager.
     */
    @Override public void hideActionUI() {
        Logger.log("CFPaymentActivity", "hideActionUI called");
        if (otpShowing) {
            otpShowing = false;
            if (otpSheet != null) {
                otpSheet.dismiss();
            }
        }

        if (custIdShowing) {
            custIdShowing = false;
            if (custIdFragment != null) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.remove(custIdFragment);
                fragmentTransaction.setTransition(
                        FragmentTransaction.TRANSIT_FRAGMENT_CLOSE
                );
                fragmentTransaction.commit();
            }
            // The container is hidden whenever the customer-id UI was flagged, even if the
            // fragment was never created.
            findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        }
    }

    /**
     * Must run after setContentView because every view here is looked up by id; it also stores the
     * intent extras that onCreate passes to loadCheckout and that onBackPressed inspects.
     */
    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.cf_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        View viewById = toolbar.findViewById(R.id.cancel_button);
        webView = findViewById(R.id.web_view_main);
        progressBar = findViewById(R.id.progress_web_view);
        viewById.setOnClickListener(new CancelClickListener(this));
        progressBar.setVisibility(View.VISIBLE);
        this.extras = this.getIntent().getExtras();

        // JavaScript and DOM storage are enabled before the bridges are registered; the page
        // reaches them under the names PaymentJSInterface, SMSBridge and NBBridge.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        PaymentJSInterface paymentJSInterface = new PaymentJSInterface(this);
        webView.addJavascriptInterface(paymentJSInterface, "PaymentJSInterface");
        SMSBridge smsBridge = new SMSBridge(this);
        webView.addJavascriptInterface(smsBridge, "SMSBridge");
        NBBridge nbBridge = new NBBridge(this);
        webView.addJavascriptInterface(nbBridge, "NBBridge");
        webView.setWebChromeClient(new ProgressChromeClient(this));

        toolbarHelper = new ToolbarHelper(toolbar);
        // An empty colour means keep the layout's default. A non-empty value goes to
        // Color.parseColor, so "#FF0000" gives opaque red, and an unparseable string throws
        // IllegalArgumentException. hideOrderId defaults to true, so the order id stays hidden
        // unless the setting is stored as false.
        String color1 = settings.get("color1", "").toString();
        String color2 = settings.get("color2", "").toString();
        boolean hideOrderId = (boolean) settings.get("hideOrderId", true);
        if (!color1.isEmpty()) {
            int backgroundColor = Color.parseColor(color1);
            toolbarHelper.toolbar.setBackgroundColor(backgroundColor);
        }
        if (!color2.isEmpty()) {
            int textColor = Color.parseColor(color2);
            toolbarHelper.amountText.setTextColor(textColor);
            toolbarHelper.orderIdText.setTextColor(textColor);
            Drawable backImg = toolbarHelper.toolbar.getNavigationIcon();
            if (backImg != null) {
                // mutate gives this drawable its own state, so the tint does not spread to other
                // users of the same icon resource.
                Drawable wrappedDrawable = DrawableCompat.wrap(backImg);
                DrawableCompat.setTint(wrappedDrawable.mutate(), textColor);
                toolbarHelper.toolbar.setNavigationIcon(wrappedDrawable);
            }

            Context cx = toolbarHelper.toolbar.getContext();
            // The close icon is reloaded from resources and tinted the same way, then placed on
            // the cancel button.
            Drawable closeDrawable = cx.getResources().getDrawable(R.drawable.ic_close);
            if (closeDrawable != null) {
                Drawable d = DrawableCompat.wrap(closeDrawable);
                DrawableCompat.setTint(d.mutate(), textColor);
                ImageView closeIcon = toolbarHelper.toolbar.findViewById(R.id.cancel_button);
                closeIcon.setImageDrawable(d);
            }
        }

        toolbarHelper.orderIdText.setVisibility(hideOrderId ? View.GONE : View.VISIBLE);

        toolbarHelper.setOrderDetails(this.extras);
    }

    /**
     * Every activity result is forwarded to the OTP sheet, which filters by request code itself;
     * afterwards the sheet is treated as no longer showing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        otpSheet.onActivityResult(requestCode, resultCode, data);
        otpShowing = false;
    }

    /**
     * Back is intercepted only when the extras carry an empty paymentOption. Off the checkout host
     * it asks for confirmation and logs NAV_BACK_PRESS. On the host it goes back one page only
     * when two steps back exist: with history A, B, C at C it returns to B, but at B it closes.
     * The first page is therefore never revisited.
     */
    @Override
    public void onBackPressed() {
        if (this.extras != null && this.extras.containsKey("paymentOption") && this.extras.getString("paymentOption").isEmpty()) {
            if (webView != null && webView.getUrl() != null) {
                if (!webView.getUrl().contains("cashfree.com")) {
                    this.showCancelDialog();
                    eventLog.addEvent(AnalyticsTracker.AnalyticsEvent.NAV_BACK_PRESS);
                } else if (webView.canGoBackOrForward(-2)) {
                    webView.goBack();
                } else {
                    super.onBackPressed();
                }
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The order matters: views exist before setupToolbar, and responseHandler, the web view client
     * and eventLog are all in place before loadCheckout starts the page.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashfree_payment);

        setupToolbar();

        eventLog.addEvent(AnalyticsTracker.AnalyticsEvent.WEBVIEW_CHECKOUT_OPENED);
        responseHandler = new ResponseHandler();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new CheckoutWebViewClient(webView, this));
        webView.eventLog = eventLog;
        // The loader stays visible until ProgressChromeClient sees progress 100.
        final int loaderId = R.id.loader;
        if (findViewById(loaderId).getVisibility() != View.VISIBLE)
            findViewById(loaderId).setVisibility(View.VISIBLE);

        webView.loadCheckout(this.extras);
    }

    /**
     * Keeps the fragment's customerId in step with what the user types, so that loginTriggered
     * persists the latest value.
     */
    @Override
    public void onCustIDValueChange(String customerId) {
        Logger.log("CFPaymentActivity", "onCustIDValueChange called " + customerId);
        custIdFragment.customerId = customerId;
    }

    /**
     * The toolbar up arrow follows the same back-press rules.
     */
    @Override
    public boolean onSupportNavigateUp() {
        this.onBackPressed();
        return true;
    }

    /**
     * The flag is raised even when nothing is posted. The CustIdUiCallback, carrying the label and
     * kind 20, runs later on the Looper of the calling thread.
     */
    @Override public void showCustIdUI(String fieldLabel) {
        custIdShowing = true;
        Log.d("CFWebView", "actionTemplateAvailable :" + webView.actionTemplateAvailable);
        if (webView.actionTemplateAvailable) {
            new Handler().post(new CustIdUiCallback(this, fieldLabel, (byte) 20));
        }
    }

    /**
     * Waits 100 ms, then runs a CallbackRunnable of kind 0, which re-posts onto the UI thread.
     */
    @Override
    public void showOtpUI(int otpLength, int timeout) {
        Logger.log("CFPaymentActivity", "showOTPUI called");
        final int DEFAULT_TEMPLATE_DELAY = 100;

        Log.d("CFWebView", "actionTemplateAvailable :" + webView.actionTemplateAvailable);
        if (webView.actionTemplateAvailable) {
            new Handler().postDelayed(new CallbackRunnable(this, otpLength, timeout, (byte) 0), DEFAULT_TEMPLATE_DELAY);
        }
    }

    /**
     * A fresh sheet is built on each show. The listener and analytics are set before show because
     * the sheet's onCreateView logs an event at once.
     */
    public final void showOtpSheet(int otpLen, int timeout) {
        final FragmentManager fm = getSupportFragmentManager();
        if (!otpShowing) {
            otpSheet = new OtpBottomSheet(otpLen, timeout);
            otpSheet.setListener(this);
            otpSheet.setAnalytics(eventLog);
            otpSheet.show(fm, "OtpFragment");
            otpShowing = true;
        }
    }

    /**
     * The overlay is hidden before the page's handleOTP is called, with the code embedded as a
     * single-quoted JavaScript literal; the null callback means the script's result is ignored.
     */
    @Override
    public void submitOtp(String code) {
        Logger.log("CFPaymentActivity", "submitOTP called");
        hideActionUI();
        webView.evaluateJavascript("handleOTP('" + code + "')", null);
    }

    /**
     * Saves or clears the id depending on the fragment's remember setting; custIdFragment must
     * already exist.
     */
    @Override public void loginTriggered() {
        Logger.log("CFPaymentActivity", "loginTriggered called : ");
        custIdFragment.persistCustomerId();
    }
}
