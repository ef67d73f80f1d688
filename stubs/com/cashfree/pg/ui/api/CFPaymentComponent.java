// Stand-in for Cashfree PG UI's CFPaymentComponent (not served): the payment modes the drop-in shows.
package com.cashfree.pg.ui.api;

import java.util.EnumSet;
import java.util.Set;

public final class CFPaymentComponent {
    public enum CFPaymentModes { CARD, UPI, WALLET, NB, PAYPAL }

    private final Set<CFPaymentModes> modes;

    private CFPaymentComponent(Set<CFPaymentModes> modes) {
        this.modes = modes;
    }

    public static final class CFPaymentComponentBuilder {
        private final Set<CFPaymentModes> modes = EnumSet.noneOf(CFPaymentModes.class);

        public CFPaymentComponentBuilder add(CFPaymentModes mode) {
            modes.add(mode);
            return this;
        }

        public CFPaymentComponent build() {
            return new CFPaymentComponent(modes);
        }
    }
}
