/*
 * Receives a successful request's body as a string.
 */
package com.dorlera.cashfreesdk.core.network.api;

public interface ResponseListener {
    void onResponse(String response);
}
