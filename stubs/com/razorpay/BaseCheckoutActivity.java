// Stand-in for Razorpay checkout's BaseCheckoutActivity (checkout 1.6.33 does not match the tree's
// CheckoutActivity and clashes with it): builds the primary and secondary web views and the progress bar,
// puts the JS bridge on the primary view and has the presenter load the checkout.
package com.razorpay;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public abstract class BaseCheckoutActivity extends Activity implements CheckoutView {
    protected CheckoutPresenterImpl presenter;
    protected Object checkoutBridgeObject;
    protected WebView primaryWebView;
    protected WebView secondaryWebView;
    protected ProgressBarController progressBarController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        primaryWebView = addWebView(root);
        secondaryWebView = addWebView(root);
        secondaryWebView.setVisibility(View.GONE);
        ProgressBar bar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressBarController = new ProgressBarController(bar);
        setContentView(root);
        primaryWebView.addJavascriptInterface(checkoutBridgeObject, "CheckoutBridge");
        presenter.loadCheckout();
    }

    private WebView addWebView(FrameLayout root) {
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                showProgressBar(progress);
            }
        });
        root.addView(webView);
        return webView;
    }

    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    public static final class ProgressBarController {
        public final ProgressBar bar;

        ProgressBarController(ProgressBar bar) {
            this.bar = bar;
        }

        public void show(int progress, int durationMillis) {
            bar.setVisibility(View.VISIBLE);
            ObjectAnimator.ofInt(bar, "progress", progress).setDuration(durationMillis).start();
        }

        public void hide() {
            bar.setVisibility(View.GONE);
        }
    }
}
