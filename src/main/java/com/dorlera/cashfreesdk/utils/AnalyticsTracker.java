/*
 * Declares the payment outcomes and the names of analytics events. AnalyticsEvent ends with the
 * six TxStatus names in the same order, so each status has an event of the same name.
 */
package com.dorlera.cashfreesdk.utils;

public class AnalyticsTracker {

    public enum TxStatus {
        SUCCESS, FAILURE, FAILED, CANCELLED, INCOMPLETE, PENDING
    }

    /**
     * Entries of the EventLog. The TxStatus names are events too: reportPaymentStatus logs the final
     * status through valueOf.
     */
    public enum AnalyticsEvent {
        AMAZON_PAY_OPENED, GPAY_OPENED, PHONEPE_OPENED, NAV_BACK_PRESS, WEBVIEW_CHECKOUT_OPENED,
        CUST_ID_UI_SHOWN, CUST_ID_RESTORED, CUST_ID_SAVED, CUST_ID_CLEAR,
        OTP_UI_SHOWN, OTP_RECEIVED, OTP_UI_CANCELLED,
        SUCCESS, FAILURE, FAILED, CANCELLED, INCOMPLETE, PENDING
    }
}
