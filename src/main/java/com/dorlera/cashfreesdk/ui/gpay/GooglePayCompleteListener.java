package com.dorlera.cashfreesdk.ui.gpay;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Raw listener type, so the task result is cast to Boolean.
 * The task is cast to Task<?> because on the raw type getResult would declare Throwable.
 */
public final class GooglePayCompleteListener implements OnCompleteListener {
    public final GooglePayActivity activity;

    public GooglePayCompleteListener(GooglePayActivity googlePayActivity) {
        this.activity = googlePayActivity;
    }

    @Override
    public final void onComplete(Task task) {
        try {
            // A failed task's RuntimeException is rethrown here. A null result fails on unboxing
            // with a NullPointerException. Both land in the generic failure below.
            boolean result = (Boolean) ((Task<?>) task).getResult(RuntimeException.class);
            if (result) {
                activity.startPayment(GooglePayActivity.getPaymentMethod(activity));
            } else {
                activity.onPaymentFailed("Either you don't have gpay app or it has not been configure with your bank", false);
            }
        } catch (RuntimeException e) {
            activity.onPaymentFailed("Unknown Error Occurred.", false);
        }

    }
}
