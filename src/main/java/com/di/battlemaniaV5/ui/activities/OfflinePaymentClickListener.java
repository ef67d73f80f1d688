/*
 * Handles the buttons of the offline payment screen, with the mode byte chosen at construction
 * selecting one action. 0 returns to AddMoneyActivity, 1 copies the payment number to the
 * clipboard, 2 opens an image picker, and any other value submits the payment. Submission checks
 * the deposit id, the transaction id and the chosen screenshot in that order. It then reads the
 * image bytes, derives a content type and a file name, and passes all of them to the activity's
 * submitOfflinePayment.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

public final class OfflinePaymentClickListener implements View.OnClickListener {
    public final byte mode;
    public final OfflinePaymentActivity activity;

    public OfflinePaymentClickListener(OfflinePaymentActivity offlinePaymentActivity, byte b) {
        this.mode = b;
        this.activity = offlinePaymentActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // back press
                Intent intent = new Intent(activity, AddMoneyActivity.class);
                // An existing AddMoneyActivity is reused, and the activities above it are closed.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                // finish() removes this screen even when there is no AddMoneyActivity in the stack
                // for CLEAR_TOP to clear down to.
                activity.finish();
                return;
            case 1:
                // copy payment number
                String phone = activity.numberText.getText().toString().trim();
                if (phone.isEmpty()) {
                    Toast.makeText(activity, "Payment number not available", Toast.LENGTH_SHORT).show();
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager)
                        activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // If the clipboard service is unavailable, nothing is copied and no message is
                // shown.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("Payment Number", phone));
                    Toast.makeText(activity, "Payment number copied", Toast.LENGTH_SHORT).show();
                }
                return;
            case 2:
                // pick image
                activity.documentPicker.launch(new String[]{"image/*"});
                return;
            default:
                // submit payment
                String transactionId = activity.transactionIdInput.getText().toString();
                // Each failed check stops the submission before any button is disabled. The checks
                // run in order: deposit id first, then the transaction id, which shows an inline
                // error on its field, then the screenshot.
                if (activity.depositId.isEmpty()) {
                    Toast.makeText(activity, "Payment request ID is missing. Please start Add Money again.", Toast.LENGTH_LONG).show();
                    return;
                }
                if (transactionId.isEmpty()) {
                    activity.transactionIdInput.setError("Enter transaction ID");
                    activity.transactionIdInput.requestFocus();
                    return;
                }
                Uri screenshotUri = activity.screenshotUri;
                if (screenshotUri == null) {
                    Toast.makeText(activity, "Please select payment screenshot", Toast.LENGTH_SHORT).show();
                    return;
                }

                final byte[] screenshotBytes;
                try {
                    // A read failure is logged and reported while the buttons stay enabled, so the
                    // user can pick the image again; an empty result is rejected separately below.
                    screenshotBytes = activity.readScreenshotBytes(screenshotUri);
                } catch (Exception e) {
                    Log.e("OfflinePayment", "Screenshot read failed", e);
                    Toast.makeText(activity,
                            "Could not read screenshot. Please select it again.",
                            Toast.LENGTH_LONG).show();
                    return;
                }
                if (screenshotBytes.length == 0) {
                    Toast.makeText(activity, "Invalid screenshot", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The buttons are disabled before the name and type are worked out and the request
                // starts, so taps are ignored for as long as they stay disabled.
                activity.submitButton.setEnabled(false);
                activity.uploadButton.setEnabled(false);
                activity.submitButton.setText("SUBMITTING...");

                final String mimeType = activity.getContentResolver().getType(screenshotUri);
                // Falls back to image/jpeg when the resolver reports no type or a non-image type,
                // such as application/octet-stream.
                final String contentType = (mimeType != null && mimeType.startsWith("image/"))
                        ? mimeType
                        : "image/jpeg";
                String rawFileName = null;
                // Any query failure is ignored, and the name then falls back to the generated one
                // below.
                try (Cursor cursor = activity.getContentResolver().query(
                        screenshotUri,
                        new String[]{android.provider.OpenableColumns.DISPLAY_NAME},
                        null,
                        null,
                        null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        rawFileName = cursor.getString(0);
                    }
                } catch (Exception ignored) {
                }
                if (rawFileName == null || rawFileName.trim().isEmpty()) {
                    // The generated name has the form payment_<current millis>.jpg.
                    rawFileName = "payment_" + System.currentTimeMillis() + ".jpg";
                }
                // Backslash, double quote, carriage return and line feed are each replaced with an
                // underscore, so a"b.png becomes a_b.png.
                rawFileName = rawFileName.replace("\\", "_")
                        .replace("\"", "_")
                        .replace("\r", "_")
                        .replace("\n", "_");
                final String lowerFileName = rawFileName.toLowerCase(java.util.Locale.US);
                // The extension test ignores case but keeps the original name: receipt.PNG stays
                // receipt.PNG, while scan.gif becomes scan.gif.jpg.
                final String finalFileName =
                        lowerFileName.endsWith(".jpg") || lowerFileName.endsWith(".jpeg")
                                || lowerFileName.endsWith(".png") || lowerFileName.endsWith(".webp")
                                ? rawFileName
                                : rawFileName + ".jpg";

                activity.submitOfflinePayment(transactionId, screenshotBytes, finalFileName, contentType);
        }
    }
}
