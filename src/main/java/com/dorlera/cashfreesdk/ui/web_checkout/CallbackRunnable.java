/*
 * Carries a target, two ints and a kind byte, and dispatches on kind when run. For kind 0 the
 * target must be a CFPaymentActivity: an androidx.core.widget.b built from this runnable goes to
 * its runOnUiThread. Any other kind casts the target to zzcbb and, if its n field is set, calls
 * zzj with arg1 and arg2.
 */
package com.dorlera.cashfreesdk.ui.web_checkout;

import android.view.KeyEvent;

import com.google.android.gms.internal.ads.zzcbb;
import com.google.android.gms.internal.ads.zzcbc;

public final class CallbackRunnable implements Runnable {
    // 0 runs on the payment activity's UI thread; any other value targets the ad view
    public final byte kind;
    public final KeyEvent.Callback target;
    public final int arg1;
    public final int arg2;

    public CallbackRunnable(KeyEvent.Callback target, int arg1, int arg2, byte kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((CFPaymentActivity) target).runOnUiThread(new androidx.core.widget.b((byte) 18, this));
                return;
            default:
                // A null n makes the run do nothing; a target of the wrong class for its kind
                // throws ClassCastException.
                zzcbc delegate = ((zzcbb) target).n;
                if (delegate != null) {
                    delegate.zzj(arg1, arg2);
                }
        }
    }
}
