/*
 * Uploads each payment event in a loaded list, acting as the callback that PaymentEventLoader
 * invokes in fetch mode. For every event it builds an SDKLogRequest from the event, its token and
 * the service metadata, plus a PaymentEventCallback that deletes the event once the upload reports
 * success. Mode SendWithoutSession calls sendData and any other mode calls sendDataWithSessionID,
 * both keyed by the token.
 */
package com.cashfree.pg.cf_analytics;

import com.cashfree.pg.base.IAction;
import com.cashfree.pg.cf_analytics.database.PaymentEvent;
import com.cashfree.pg.cf_analytics.handler.CFSdkUtilLogHandler;
import com.cashfree.pg.cf_analytics.network.request.SDKLogRequest;

import java.util.List;

public final class SdkLogSender implements IAction {

    public final CFAnalyticsService service;
    public final byte mode;

    public SdkLogSender(CFAnalyticsService service, byte mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void onAction(Object eventObject) {
        // The argument must be the List that PaymentEventLoader builds in fetch mode; the Boolean
        // it passes in presence mode would throw ClassCastException here.
        List<PaymentEvent> loadedEvents = (List<PaymentEvent>) eventObject;
        switch (mode) {
            case SendWithoutSession: {
                if (loadedEvents.size() > 0) {
                    for (PaymentEvent paymentEvent : loadedEvents) {
                        PaymentEventCallback paymentEventCallback = new PaymentEventCallback(
                                service, paymentEvent, PaymentEventCallback.SendWithoutSession
                        );
                        // Each event gets its own handler and callback, so a failed upload leaves
                        // only that event in the database.
                        CFSdkUtilLogHandler.GET(SDKLogRequest.fromPaymentEvent(paymentEvent, paymentEvent.getToken(), service.metadata), service.eventStore.executor, service.networkChecks, paymentEventCallback)
                                .sendData(paymentEvent.getToken());
                    }
                }
                break;
            }

            default: {
                if (loadedEvents.size() > 0) {
                    for (PaymentEvent paymentEvent : loadedEvents) {
                        PaymentEventCallback paymentEventCallback = new PaymentEventCallback(
                                service, paymentEvent, PaymentEventCallback.SendSession
                        );
                        CFSdkUtilLogHandler.GET(SDKLogRequest.fromPaymentEvent(paymentEvent, paymentEvent.getToken(), service.metadata), service.eventStore.executor, service.networkChecks, paymentEventCallback)
                                .sendDataWithSessionID(paymentEvent.getToken());
                    }
                }
                break;
            }
        }
    }

    static final byte SendWithoutSession = 0;
    static final byte SendSession = 1;
}
