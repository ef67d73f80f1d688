// Stand-in for Razorpay checkout's CheckoutView (not served in a matching version): what the presenter asks of
// the checkout screen. Web view type 1 is the primary view, 2 the secondary one.
package com.razorpay;

import android.webkit.WebView;

public interface CheckoutView {
    void checkSmsPermission();

    void loadUrl(int webViewType, String url);

    void destroy(int resultCode, String data);

    void loadDataWithBaseURL(int webViewType, String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    boolean isWebViewVisible(int webViewType);

    void makeWebViewVisible(int webViewType);

    void clearWebViewHistory(int webViewType);

    WebView getWebView(int webViewType);

    void showProgressBar(int progress);

    void hideProgressBar();

    void showToast(String message, int duration);
}
