/*
 * Defers work chosen by a kind byte. Only kind 20 does anything: it hands this whole object to a
 * CustIdUiRunnable, which can then read target and argument itself. Any other kind runs as a
 * no-op.
 */
package androidx.browser.customtabs;

import com.dorlera.cashfreesdk.ui.web_checkout.CustIdUiRunnable;

/**
 * A runnable whose work depends on its kind. Kind 20 shows the customer-id UI of the
 * CFPaymentActivity in target, labelled with argument.
 */
public final class CustIdUiCallback implements Runnable {
    public final Object target;
    public final Object argument;
    public final byte kind;

    public CustIdUiCallback(Object target, Object argument, byte kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 20:
                new CustIdUiRunnable(this).run();
                break;
            default:
                break;
        }
    }
}
