// Stand-in for Cashfree PG UI's CFDropCheckoutPayment (not served): a session plus the modes to offer;
// build() refuses a payment without a session.
package com.cashfree.pg.ui.api;

import com.cashfree.pg.core.api.CFSession;
import com.cashfree.pg.core.api.exception.CFException;

public final class CFDropCheckoutPayment {
    private final CFSession session;

    private CFDropCheckoutPayment(CFSession session) {
        this.session = session;
    }

    public CFSession getSession() {
        return session;
    }

    public static final class CFDropCheckoutPaymentBuilder {
        private CFSession session;

        public CFDropCheckoutPaymentBuilder setSession(CFSession session) {
            this.session = session;
            return this;
        }

        /**
         * This stub drops the modes, unlike the library's builder, which keeps them for the
         * checkout.
         */
        public CFDropCheckoutPaymentBuilder setCFUIPaymentModes(CFPaymentComponent paymentComponent) {
            return this;
        }

        public CFDropCheckoutPayment build() throws CFException {
            if (session == null) throw new CFException("session missing");
            return new CFDropCheckoutPayment(session);
        }
    }
}
