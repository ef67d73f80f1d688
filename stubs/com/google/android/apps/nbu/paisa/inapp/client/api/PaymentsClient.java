// Stand-in for Google Pay's in-app payments client (com.google.android.apps.nbu.paisa.inapp.client.api,
// not served): ready when the Google Pay app is installed; loadPaymentData hands the request to that app,
// whose answer comes back through onActivityResult.
package com.google.android.apps.nbu.paisa.inapp.client.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.NoSuchAlgorithmException;

public class PaymentsClient {
    public static final String GOOGLE_PAY_PACKAGE = "com.google.android.apps.nbu.paisa.user";
    public static final String ACTION_PAY = "com.google.android.apps.nbu.paisa.inapp.PAY";

    public Task<Boolean> isReadyToPay(Context context, String isReadyToPayRequest) throws NoSuchAlgorithmException {
        try {
            context.getPackageManager().getPackageInfo(GOOGLE_PAY_PACKAGE, 0);
            return Tasks.forResult(true);
        } catch (PackageManager.NameNotFoundException e) {
            return Tasks.forResult(false);
        }
    }

    public void loadPaymentData(Activity activity, String paymentData, int requestCode) {
        Intent intent = new Intent(ACTION_PAY).setPackage(GOOGLE_PAY_PACKAGE).putExtra(WalletUtils.EXTRA_PAYMENT_DATA, paymentData);
        activity.startActivityForResult(intent, requestCode);
    }
}
