/*
 * Hosts a checkout flow in an Android activity with two webviews, a primary and a secondary. On
 * creation it picks a presenter and JavaScript bridge pair: a default pair when no plugins are
 * registered, or a plugin-aware pair that also tries to load each registered plugin class. Most
 * other methods take a webview type, where 1 means the primary webview and 2 the secondary, and
 * route the call to that view. Closing the flow sets the activity result and clears the shared
 * plugin registry's callback and map.
 */
package com.razorpay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

final public class CheckoutActivity extends BaseCheckoutActivity
{

    /**
     * Called from onCreate, and calls super.onCreate itself in each branch, so the base creation
     * step runs once whichever presenter is chosen.
     */
    public final void initialize(Bundle savedInstanceState)
    {
        HashMap pluginsMap = PluginRegistry.getRegisteredPlugins(this);

        // A null or empty map means no plugins are registered, so the plain presenter is used and
        // no plugin class loading is attempted.
        if (pluginsMap == null || pluginsMap.size() == 0)
        {
            CheckoutPresenterImpl checkoutPresenter = new CheckoutPresenterImpl(this, this);
            presenter = checkoutPresenter;
            checkoutBridgeObject = new JsBridgeAdapter(checkoutPresenter, 1);
            // The presenter and bridge are assigned before the base onCreate runs, so anything
            // that step does with these fields sees the chosen pair.
            super.onCreate(savedInstanceState);
        }
        else
        {
            PluginOtpElfCheckoutPresenterImpl pluginPresenter = new PluginOtpElfCheckoutPresenterImpl(this, this, pluginsMap);
            presenter = pluginPresenter;
            checkoutBridgeObject = new PluginCheckoutBridge(pluginPresenter);
            super.onCreate(savedInstanceState);
            // Both flags start false and only flip to true when a registered class name matches,
            // so a flag that is absent from the map stays false.
            JSONObject pluginFlags = new JSONObject();
            try
            {
                pluginFlags.put("isAmazonPluginIntegrated", false);
                pluginFlags.put("isGooglePayPluginIntegrated", false);
            }
            catch (JSONException e)
            {
            }

            // Each map value is used as a fully qualified class name.
            for (Object value : pluginsMap.values())
            {
                try
                {
                    // Matching ignores case, so a value differing from the expected name only in
                    // letter case still sets the flag.
                    if (pluginsMap.size() > 0 && ((String) value).equalsIgnoreCase("com.razorpay.RazorpayAmazon"))
                    {
                        pluginFlags.put("isAmazonPluginIntegrated", true);
                    }
                    if (pluginsMap.size() > 0 && ((String) value).equalsIgnoreCase("com.razorpay.RzpGpayMerged"))
                    {
                        pluginFlags.put("isGooglePayPluginIntegrated", true);
                    }
                    // a successfully loaded plugin instance is accepted
                    if (PluginClassLoaderHolder.class.getClassLoader().loadClass((String) value).newInstance() != null)
                    {
                        continue;
                    }
                }
                catch (ClassNotFoundException | InstantiationException | JSONException | IllegalAccessException e)
                {
                    // A plugin that cannot be found or instantiated is logged and skipped, so one
                    // bad entry does not stop the remaining plugins from being tried.
                    e.printStackTrace();
                    continue;
                }
                throw null;
            }
        }
    }

    /**
     * Sends an incoming SMS to the primary webview's page script as a JavaScript call, with the
     * message text first and the sender second.
     */
    public final void postSms(final String sender, final String message)
    {
        try
        {
            JSONObject sms = new JSONObject();
            sms.put("sender", sender);
            sms.put("message", message);
            // JSONObject.quote wraps each value in double quotes and escapes characters such as
            // quotes and backslashes, so He said "hi" becomes "He said \"hi\"" and the built call
            // stays a valid JavaScript literal.
            loadUrl(1, "OTPElf.showOTP(" + JSONObject.quote(message) + "," + JSONObject.quote(sender) + ")");
        }
        catch (JSONException e)
        {
            // Failures are reported with this class's name and the tag S1, then swallowed, so
            // nothing is loaded into the webview.
            AnalyticsTracker.logError(CheckoutActivity.class.getName(), "S1", e.getMessage());
            e.printStackTrace();
        }
    }

    public final void setSmsPermission(boolean enable)
    {
        // Forwards the permission result unchanged to whichever presenter initialize chose.
        presenter.sendOtpPermissionCallback(enable);
    }

    @Override
    public final void checkSmsPermission()
    {
    }

    public final void addJavascriptInterfaceToPrimaryWebview(Object object, String name)
    {
        primaryWebView.addJavascriptInterface(object, name);
    }

    @Override
    public final void loadUrl(int webviewType, String url)
    {
        // A type other than 1 or 2 falls through the switch and is silently ignored; the loadData,
        // loadDataWithBaseURL and clearWebViewHistory methods behave the same way.
        switch (webviewType)
        {
           case 1:
               primaryWebView.loadUrl(url);
               break;
           case 2:
               secondaryWebView.loadUrl(url);
               break;
        }
    }

    @Override
    public final void destroy(int resultCode, String dataString)
    {
        Intent data = new Intent();
        data.putExtra("RESULT", dataString);
        // A null or empty result string overrides the caller's code with 5, so for example
        // destroy(1, "") reports 5 while the RESULT extra still carries the empty string.
        if (dataString == null || TextUtils.isEmpty(dataString))
        {
            resultCode = 5;
        }
        setResult(resultCode, data);
        // Clearing the registry's callback and plugin map before finishing keeps them from being
        // held once this checkout closes.
        PluginRegistry registry = PluginRegistry.getInstance();
        registry.callback = null;
        registry.pluginsMap = null;
        finish();
    }

    /**
     * Loads the given data into a webview.
     *
     * @param webViewType  1 for the primary webview, 2 for the secondary webview
     * @param data         content to load
     * @param mimeType     MIME type of the data
     * @param encoding     encoding of the data
     */
    public final void loadData(int webViewType, String data, String mimeType, String encoding)
    {
        switch (webViewType)
        {
            case 1:
                primaryWebView.loadData(data, mimeType, encoding);
                break;
            case 2:
                secondaryWebView.loadData(data, mimeType, encoding);
                break;
        }
    }

    /**
     * Loads the given data into a webview, using the given base URL.
     *
     * @param webViewType  1 for the primary webview, 2 for the secondary webview
     * @param baseUrl      base URL for the content to be loaded
     * @param data         content to load
     * @param mimeType     MIME type of the data
     * @param encoding     encoding of the data
     * @param historyUrl   url which is to be loaded in history
     */
    @Override
    public final void loadDataWithBaseURL(int webViewType, String baseUrl, String data, String mimeType, String encoding, String historyUrl)
    {
        switch (webViewType)
        {
            case 1:
                primaryWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
                break;
            case 2:
                secondaryWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
                break;
        }
    }

    @Override
    public final boolean isWebViewVisible(int webViewType)
    {
        // Unlike the other switches, this checks each webview for null, so it can be asked before
        // the views exist and reports false for them or for an unknown type.
        switch (webViewType) {
            case 1:
                return primaryWebView != null && primaryWebView.getVisibility() == View.VISIBLE;
            case 2:
                return secondaryWebView != null && secondaryWebView.getVisibility() == View.VISIBLE;
            default:
                return false;
        }
    }

    @Override
    public final void makeWebViewVisible(int webViewType) {
        switch (webViewType) {
            case 1:
                // Only a view that is GONE is switched in; if the target is already visible, or is
                // INVISIBLE, nothing changes and no switch event is tracked.
                if (primaryWebView.getVisibility() == View.GONE) {
                    // bring primary webview to front
                    primaryWebView.setVisibility(View.VISIBLE);
                    secondaryWebView.setVisibility(View.GONE);
                    // Pending analytics are flushed before the switch event is tracked.
                    AnalyticsTracker.flush();
                    AnalyticsTracker.track(WebViewSwitchEvent.WEB_VIEW_SECONDARY_TO_PRIMARY_SWITCH);
                }
                break;

            case 2:
                if (secondaryWebView.getVisibility() == View.GONE) {
                    //bring secondary webview to front
                    primaryWebView.setVisibility(View.GONE);
                    secondaryWebView.setVisibility(View.VISIBLE);
                    AnalyticsTracker.flush();
                    AnalyticsTracker.track(WebViewSwitchEvent.WEB_VIEW_PRIMARY_TO_SECONDARY_SWITCH);
                }
                break;
        }
    }

    @Override
    public final void clearWebViewHistory(int webViewType)
    {
        switch (webViewType) {
            case 1:
                primaryWebView.clearHistory();
                break;
            case 2:
                secondaryWebView.clearHistory();
                break;
        }
    }

    /**
     * Method to fetch the webview with specified webViewType
     *
     * @param webViewType 1 for the primary webview, 2 for the secondary webview
     *
     * @return specified webview
     */
    @Override
    public final WebView getWebView(int webViewType) {
        switch (webViewType) {
            case 1:
                return primaryWebView;
            case 2:
                return secondaryWebView;
            default:
                // Unknown types return null, so callers must check the result before using it.
                return null;
        }
    }

    /**
     * Displays the progress indicator and progress value received from the webview
     *
     * @param newProgress Current progress value
     */
    @Override
    public final void showProgressBar(int newProgress)
    {
        if (progressBarController != null)
        {
            // A value of exactly 100 hides the bar instead of showing it, so a finished load
            // leaves no indicator; any other value, such as 40, is shown with the second argument
            // 500.
            if (newProgress == 100)
            {

                progressBarController.hide();
            }
            else
            {
                progressBarController.show(newProgress, 500);
            }
        }
    }

    @Override
    public final void hideProgressBar() {
        // A null controller makes this a no-op, matching the guard in showProgressBar.
        if(progressBarController != null)
        {
            progressBarController.hide();
        }
    }

    @Override
    public final void showToast(String message, int time)
    {
        // The time argument is passed straight through as the toast's duration.
        Toast.makeText(this, message, time).show();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // All creation work goes through initialize, which also performs the base onCreate call.
        initialize(savedInstanceState);
    }
}
