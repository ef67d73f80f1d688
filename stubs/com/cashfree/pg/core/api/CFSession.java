// Stand-in for Cashfree PG's CFSession (not served): an order's payment session; build() refuses a
// session without its id or order id.
package com.cashfree.pg.core.api;

import com.cashfree.pg.core.api.exception.CFException;

public final class CFSession {
    public enum Environment { SANDBOX, PRODUCTION }

    private final String orderId;

    private CFSession(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public static final class CFSessionBuilder {
        private String paymentSessionID;
        private String orderId;

        /**
         * This stub drops the environment, unlike the library's builder, which keeps it for the
         * session.
         */
        public CFSessionBuilder setEnvironment(Environment environment) {
            return this;
        }

        public CFSessionBuilder setPaymentSessionID(String paymentSessionID) {
            this.paymentSessionID = paymentSessionID;
            return this;
        }

        public CFSessionBuilder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public CFSession build() throws CFException {
            if (paymentSessionID == null || paymentSessionID.isEmpty()) throw new CFException("payment_session_id missing");
            if (orderId == null || orderId.isEmpty()) throw new CFException("order_id missing");
            return new CFSession(orderId);
        }
    }
}
