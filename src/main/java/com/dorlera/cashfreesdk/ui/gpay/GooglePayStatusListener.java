/*
 * Told whether Google Pay is ready, through isReady or isNotReady.
 */
package com.dorlera.cashfreesdk.ui.gpay;

public interface GooglePayStatusListener {
    void isReady();

    void isNotReady();
}
