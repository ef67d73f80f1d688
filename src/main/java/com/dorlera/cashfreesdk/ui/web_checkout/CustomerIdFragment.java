/*
 * Shows the customer-id prompt below the web view and remembers the id per page location. The
 * activity supplies baseUrl, sessionStore and analyticsLogger. restoreCustomerId reads any stored
 * id and hands it back through CustIdListener, and persistCustomerId later writes or deletes it
 * depending on rememberEnabled. Storage keys are "NB:" followed by the URL's protocol, host and
 * path up to the last slash, so all pages in one directory share one id.
 */
package com.dorlera.cashfreesdk.ui.web_checkout;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;

import com.dorlera.cashfreesdk.R;
import com.dorlera.cashfreesdk.core.events.EventLog;
import com.dorlera.cashfreesdk.core.storage.manager.StorageManager;
import com.dorlera.cashfreesdk.utils.AnalyticsTracker;
import com.dorlera.cashfreesdk.utils.Logger;

import java.net.URL;

public class CustomerIdFragment extends Fragment {

    public CheckBox rememberCheckBox;
    public String customerId;
    public String baseUrl;
    /**
     * Defaults to true, so the id is saved on login unless the checkbox handler turns this off.
     */
    public boolean rememberEnabled = true;
    public String rememberLabel;
    public CustIdListener listener;
    public StorageManager sessionStore;
    public EventLog analyticsLogger;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resizes the window for the soft keyboard so the input in the bottom layout stays
        // visible.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_id, container, false);
        Button button = view.findViewById(R.id.continue_btn);
        rememberCheckBox = view.findViewById(R.id.remember_cb);
        // Applies the label that setRememberText stored earlier, when no view existed yet.
        rememberCheckBox.setText("Remember " + rememberLabel);
        button.setOnClickListener(new ContinueClickListener(this));
        rememberCheckBox.setOnCheckedChangeListener(new RememberCheckedListener(this));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /**
     * Key example: for a URL whose file part is "/a/b.jsp?x=1", lastIndexOf('/') is 2, so the path
     * kept is "/a" and the key becomes "NB:" + protocol + "://" + host + "/a". The port and query
     * are dropped. A null or malformed baseUrl throws inside the try, so nothing is restored.
     */
    public void restoreCustomerId(CustIdListener listener) {
        this.listener = listener;
        if (listener != null) {
            try {
                final URL url = new URL(this.baseUrl);
                final String path = url.getFile().substring(0, url.getFile().lastIndexOf('/'));
                final String tKey = url.getProtocol() + "://" + url.getHost() + path;
                // The store's default of "" means no id is saved; only a non-empty value is logged
                // as restored and passed to the listener.
                final String custId = String.valueOf(sessionStore.get("NB:" + tKey, ""));
                Logger.log("CFCustomerIDFragment", "restoring stored ID : " + custId);
                customerId = custId;
                if (!customerId.isEmpty()) {
                    analyticsLogger.addEvent(AnalyticsTracker.AnalyticsEvent.CUST_ID_RESTORED);
                    listener.setCustomerId(customerId, baseUrl);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setRememberText(String fieldLabel) {
        rememberLabel = fieldLabel;
        if (rememberCheckBox != null) {
            rememberCheckBox.setText("Remember "+fieldLabel);
        }
    }

    public void setAnalytics(EventLog eventLog) {
        this.analyticsLogger = eventLog;
    }

    /**
     * When remembering, a null or empty id is not written, yet CUST_ID_SAVED is still logged. When
     * not remembering, the key for this location is removed so the next restore finds nothing.
     */
    public final void persistCustomerId() {
        if (rememberEnabled) {
            Logger.log("CFCustomerIDFragment", "Storing ID : " + customerId);
            if (customerId != null && !customerId.isEmpty()) {
                try {
                    final URL url = new URL(this.baseUrl);
                    final String path = url.getFile().substring(0, url.getFile().lastIndexOf('/'));
                    final String tKey = url.getProtocol() + "://" + url.getHost() + path;
                    sessionStore.put("NB:" + tKey, customerId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            analyticsLogger.addEvent(AnalyticsTracker.AnalyticsEvent.CUST_ID_SAVED);
        } else {
            Logger.log("CFCustomerIDFragment", "clear ID :" + customerId);
            try {
                final URL url = new URL(this.baseUrl);
                final String path = url.getFile().substring(0, url.getFile().lastIndexOf('/'));
                final String tKey = url.getProtocol() + "://" + url.getHost() + path;
                sessionStore.remove("NB:" + tKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
            analyticsLogger.addEvent(AnalyticsTracker.AnalyticsEvent.CUST_ID_CLEAR);
        }
    }

    /**
     * Implemented by CFPaymentActivity and passed in through restoreCustomerId.
     */
    public interface CustIdListener {
        void setCustomerId(String customerId, String baseUrl);

        void navFromCustId(String baseUrl);
    }
}
