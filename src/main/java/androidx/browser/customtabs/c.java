package androidx.browser.customtabs;

import com.dorlera.cashfreesdk.ui.web_checkout.CustIdUiRunnable;

/**
 * A runnable whose work depends on its kind: c is the activity, b the argument. Kind 20 shows the customer-id UI of
 * CFPaymentActivity.
 */
public final class c implements Runnable {
    public final Object c;
    public final Object b;
    public final byte kind;

    public c(Object c, Object b, byte kind) {
        this.c = c;
        this.b = b;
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
