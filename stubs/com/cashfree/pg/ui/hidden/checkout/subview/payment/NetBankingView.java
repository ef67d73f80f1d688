// Stand-in for Cashfree PG UI's NetBankingView (not served): only the chosen-bank value it pays with.
package com.cashfree.pg.ui.hidden.checkout.subview.payment;

public final class NetBankingView {
    public static final class NBPayObject {
        public NBPayObject(int bankCode, String bankName, String bankImageUrl) {
        }
    }
}
