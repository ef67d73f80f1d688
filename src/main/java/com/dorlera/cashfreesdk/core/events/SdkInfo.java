/*
 * An immutable holder of three strings, set once in the constructor and read through public final
 * fields.
 */
package com.dorlera.cashfreesdk.core.events;

/**
 * What identifies an event log: the merchant app, the SDK version and the order.
 */
public class SdkInfo {
    public final String appId;
    public final String sdkVersion;
    public final String orderId;

    public SdkInfo(String appId, String sdkVersion, String orderId) {
        this.appId = appId;
        this.sdkVersion = sdkVersion;
        this.orderId = orderId;
    }
}
