/*
 * Fetches a QR image and shows it on OfflinePaymentActivity, using this one class for both steps.
 * Any kind other than 24 treats arg as a URL string, decodes the downloaded stream into a Bitmap
 * and posts a new kind-24 task to the UI thread. That task puts the Bitmap into qrImage.
 */
package androidx.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.di.battlemaniaV5.ui.activities.OfflinePaymentActivity;

import java.io.InputStream;
import java.net.URL;

/** The offline-payment QR image: kind 23 downloads it off the main thread, kind 24 shows it. */
public final class QrImageTask implements Runnable {
    public final Object target;
    public final Object arg;
    public final byte kind;

    public QrImageTask(Object target, Object arg, byte kind) {
        this.target = target;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The cast runs for both kinds, so target must always be an OfflinePaymentActivity.
        OfflinePaymentActivity activity = (OfflinePaymentActivity) target;
        if (kind == 24) {
            activity.qrImage.setImageBitmap((Bitmap) arg);
            return;
        }
        // Every kind except 24 takes this path, which reads from the network, so it has to run off
        // the main thread. Try-with-resources closes the stream even when decoding throws.
        try (InputStream in = new URL((String) arg).openStream()) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap != null) {
                activity.runOnUiThread(new QrImageTask(activity, bitmap, (byte) 24));
            }
        } catch (Exception e) {
            android.util.Log.d("qr", "QR image not loaded: " + e.getMessage());
        }
    }
}
