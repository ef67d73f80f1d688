/*
 * Runs deferred work chosen by a kind byte. Kind 18 unwraps a CallbackRunnable, treats that
 * callback's target as a CFPaymentActivity and passes arg1 and arg2 to showOtpSheet. Any other
 * kind falls through without doing anything.
 */
package androidx.core.widget;

import com.dorlera.cashfreesdk.ui.web_checkout.CFPaymentActivity;
import com.dorlera.cashfreesdk.ui.web_checkout.CallbackRunnable;

/**
 * A runnable whose work depends on its kind. Kind 18 opens the OTP sheet for a CallbackRunnable; other kinds do nothing.
 */
public final class b implements Runnable {
    public final byte kind;
    public final Object target;

    public b(byte kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 18:
                // Both casts throw ClassCastException if target, or the callback's own target, has
                // another type.
                CallbackRunnable callback = (CallbackRunnable) target;
                ((CFPaymentActivity) callback.target).showOtpSheet(callback.arg1, callback.arg2);
                break;
            default:
                break;
        }
    }
}
