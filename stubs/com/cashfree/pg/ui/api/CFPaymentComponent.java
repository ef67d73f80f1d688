// Stand-in for Cashfree PG UI's CFPaymentComponent (not served): the payment modes the drop-in shows.
package com.cashfree.pg.ui.api;

public final class CFPaymentComponent {
    public enum CFPaymentModes { CARD, UPI, WALLET, NB, PAYPAL }

    private CFPaymentComponent() {
    }

    public static final class CFPaymentComponentBuilder {
        /**
         * This stub ignores the mode, unlike the library, which records it.
         */
        public CFPaymentComponentBuilder add(CFPaymentModes mode) {
            return this;
        }

        public CFPaymentComponent build() {
            return new CFPaymentComponent();
        }
    }
}
