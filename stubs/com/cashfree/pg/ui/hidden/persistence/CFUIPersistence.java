// Stand-in for Cashfree PG UI's CFUIPersistence (not served): whether quick checkout was shown, in memory.
package com.cashfree.pg.ui.hidden.persistence;

public final class CFUIPersistence {
    private static final CFUIPersistence INSTANCE = new CFUIPersistence();
    private boolean quickCheckoutShown;

    public static CFUIPersistence getInstance() {
        return INSTANCE;
    }

    public boolean getQuickCheckoutShown() {
        return quickCheckoutShown;
    }

    public void setQuickCheckoutShown(boolean shown) {
        quickCheckoutShown = shown;
    }
}
