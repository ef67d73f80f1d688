/*
 * Runs one of three analytics jobs chosen by a byte mode fixed at construction. SendWithSession,
 * and any mode other than the two named constants, queue a PaymentEventLoader fetch on the event
 * store's executor; its SdkLogSender uploads the loaded events with or without a session.
 * DispatchPending instead flushes the queued events to the subscriber on the calling thread.
 */
package com.cashfree.pg.cf_analytics;

public final class AnalyticsTask implements Runnable {

    public final byte mode;
    public final CFAnalyticsService service;

    public AnalyticsTask(CFAnalyticsService service, byte mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (mode) {
            case SendWithSession: {
                SdkLogSender sdkLogSender = new SdkLogSender(service, SdkLogSender.SendSession);
                service.eventStore.executor.execute(new PaymentEventLoader(service.eventStore, sdkLogSender, PaymentEventLoader.PaymentEventLoaderFetch));
                break;
            }

            case DispatchPending: {
                service.pendingEventDispatcher.dispatchPending();

                break;
            }

            default: {
                SdkLogSender sdkLogSender = new SdkLogSender(service, SdkLogSender.SendWithoutSession);
                service.eventStore.executor.execute(new PaymentEventLoader(service.eventStore, sdkLogSender, PaymentEventLoader.PaymentEventLoaderFetch));

                break;
            }
        }
    }

    static final byte SendWithSession = 0;
    static final byte DispatchPending = 1;
}
