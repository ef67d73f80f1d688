/*
 * Shares the onResponse(String) signature with ResponseListener, so one class can serve as both
 * through a single method.
 */
package com.dorlera.cashfreesdk.core.network.api;

/**
 * Gets the error body, or the error message when there is no body.
 */
public interface ErrorListener {
    void onResponse(String error);
}
