/*
 * Runs the manual (offline) payment screen. onCreate reads the intent extras, trying a second key
 * when the first is missing or blank. It shows the amount, the payment number and a QR image taken
 * from a remote URL, a local URI or a bundled drawable, and attaches listeners to the back, copy,
 * upload and submit controls. readScreenshotBytes loads a chosen image of at most 5 MB, and
 * submitOfflinePayment posts it with a transaction id to the API through the shared Volley queue.
 * apiBaseUrl and requestQueue are set in onCreate, so submitOfflinePayment depends on onCreate
 * having run.
 */
package com.di.battlemaniaV5.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.di.battlemaniaV5.R;
import com.di.battlemaniaV5.utils.AnalyticsUtil;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.URLImageParser;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

// Displays the offline payment QR, payment number, and upload flow for manual payment submission.
public class OfflinePaymentActivity extends AppCompatActivity {
    /**
     * Cast to a byte and passed to the back icon's listener. The copy, upload and submit listeners
     * receive the codes 1, 2 and 3.
     */
    public static final int DEFAULT_CODE = 0;

    public TextView descriptionTitle;
    public TextView descriptionText;
    public ImageView backIcon;
    public TextView amountText;
    public TextView numberText;
    public EditText transactionIdInput;
    public ImageView qrImage;
    public Button copyButton;
    public Button uploadButton;
    public Button submitButton;
    /**
     * Registered in onCreate, because result launchers must be registered before the activity
     * reaches the started state.
     */
    public ActivityResultLauncher<String[]> documentPicker;
    public Uri screenshotUri;
    public RequestQueue requestQueue;
    /**
     * A single-thread executor, so remote QR downloads run one at a time and off the main thread.
     */
    public ExecutorService executor;
    public String apiBaseUrl;
    public String depositId;
    public String amount;
    /**
     * Selects the endpoint path in submitOfflinePayment: true gives "offline_payment", and false,
     * the default, gives "offline_payment_submit".
     */
    public boolean usePaymentEndpoint;

    {
        // Gives the string fields non-null defaults before onCreate fills them from resources and
        // extras.
        apiBaseUrl = "";
        depositId = "";
        amount = "";
        usePaymentEndpoint = false;
    }

    /** Loads UI, reads payload, configures actions. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_offline_payment);
        AnalyticsUtil.initialize(FirebaseAnalytics.getInstance(getApplicationContext()));
        AnalyticsUtil.recordScreenView(this);
        // The returned context supplies the localized strings used below, including the API base
        // URL.
        Context context = LocaleHelper.setLocale(this);
        descriptionTitle = findViewById(R.id.payment_desctitleid);
        descriptionText = findViewById(R.id.payment_desc);
        backIcon = findViewById(R.id.backfromoffline);
        amountText = findViewById(R.id.payment_amount);
        numberText = findViewById(R.id.payment_number);
        transactionIdInput = findViewById(R.id.transaction_id);
        qrImage = findViewById(R.id.payment_qr);
        copyButton = findViewById(R.id.btn_copy_payment);
        uploadButton = findViewById(R.id.upload_screenshot);
        submitButton = findViewById(R.id.btn_submit_payment);
        apiBaseUrl = context.getResources().getString(R.string.api);
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        executor = Executors.newSingleThreadExecutor();
        descriptionTitle.setText(context.getResources().getString(R.string.payment_desc));
        backIcon.setOnClickListener(new OfflinePaymentClickListener(this, (byte) (DEFAULT_CODE)));
        Intent intent = getIntent();
        String offlineDesc = intent.getStringExtra("paymentdesc");
        // A missing description is treated as empty, so the trim check below cannot throw.
        if (offlineDesc == null) {
            offlineDesc = "";
        }
        if (!offlineDesc.trim().isEmpty()) {
            URLImageParser parser = new URLImageParser(descriptionText, this);
            // Flag 0 is legacy HTML mode. URLImageParser supplies the images for any img tags in
            // the description.
            Spanned htmlSpan = Html.fromHtml(offlineDesc, 0, parser, null);
            descriptionText.setText(htmlSpan);
            descriptionText.setClickable(true);
            // Lets taps on links in the rendered HTML open them.
            descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        amount = intent.getStringExtra("amount");
        if (amount == null || amount.trim().isEmpty()) {
            // Falls back to the "TXN_AMOUNT" key only when "amount" is absent or blank.
            amount = intent.getStringExtra("TXN_AMOUNT");
        }
        if (amount != null && !amount.trim().isEmpty()) {
            // For example, an amount of "250" is shown as "Rs. 250". A blank amount leaves the
            // layout's text unchanged.
            amountText.setText("Rs. " + amount);
        }
        depositId = intent.getStringExtra("deposit_id");
        if (depositId == null) {
            // Stays empty when no "deposit_id" extra is given.
            depositId = "";
        }
        String paymentNumber = intent.getStringExtra("payment_number");
        if (paymentNumber == null || paymentNumber.trim().isEmpty()) {
            paymentNumber = intent.getStringExtra("paymentNumber");
        }
        if (paymentNumber != null && !paymentNumber.trim().isEmpty()) {
            numberText.setText(paymentNumber);
        }
        String paymentQr = intent.getStringExtra("payment_qr");
        if (paymentQr == null || paymentQr.trim().isEmpty()) {
            paymentQr = intent.getStringExtra("paymentQr");
        }
        if (paymentQr != null && !paymentQr.trim().isEmpty()) {
            // Only http and https values are loaded on the executor. Anything else, such as a
            // content URI, is parsed and set directly on the image view.
            if (paymentQr.startsWith("http://") || paymentQr.startsWith("https://")) {
                executor.execute(new androidx.activity.QrImageTask(this, paymentQr, (byte) 23));
            } else {
                try {
                    Uri qrUri = Uri.parse(paymentQr);
                    qrImage.setImageURI(qrUri);
                } catch (Exception e) {
                    Log.e("OfflinePayment", "Unable to load QR URI", e);
                }
            }
        } else {
            // getIdentifier returns 0 when no drawable named "payment_qr" exists, and then the
            // image view keeps its layout default.
            int qrRes = getResources().getIdentifier("payment_qr", "drawable", getPackageName());
            if (qrRes != 0) {
                qrImage.setImageResource(qrRes);
            }
        }
        copyButton.setOnClickListener(new OfflinePaymentClickListener(this, (byte) 1));
        documentPicker = registerForActivityResult(new ActivityResultContracts.OpenDocument(),
                new androidx.browser.trusted.a((byte) 26, this));
        uploadButton.setOnClickListener(new OfflinePaymentClickListener(this, (byte) 2));
        submitButton.setOnClickListener(new OfflinePaymentClickListener(this, (byte) 3));
    }

    /** Stops the background executor and the request queue. */
    @Override
    public void onDestroy() {
        requestQueue.stop();
        if (executor != null) {
            executor.shutdownNow();
        }
        super.onDestroy();
    }

    /** Interprets the response's "status" value as success or failure. */
    public static boolean isSuccess(JSONObject jObject) {
        // opt returns null for a missing key. A JSON null comes back as a non-null object, so it
        // reaches the string branch as "null" and yields false.
        Object statusValue = jObject.opt("status");
        if (statusValue instanceof Boolean) {
            return (Boolean) statusValue;
        }
        if (statusValue instanceof Number) {
            // Numbers are truncated before the test, so 1 and 2.7 give true, while 0 and 0.5 give
            // false.
            return ((Number) statusValue).intValue() != 0;
        }
        if (statusValue != null) {
            String statusText = String.valueOf(statusValue).trim();
            // Case-insensitive for "true", "success" and "ok", after trimming. For example, " OK "
            // is true, but "yes" and "2" are false.
            return "true".equalsIgnoreCase(statusText) || "1".equals(statusText)
                    || "success".equalsIgnoreCase(statusText) || "ok".equalsIgnoreCase(statusText);
        }
        return false;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        newBase.getApplicationContext();
        super.attachBaseContext(newBase);
    }

    /**
     * Copies the whole content behind the URI into memory in 8 KB chunks and rejects any content
     * larger than 5 MB.
     */
    public final byte[] readScreenshotBytes(Uri uri) throws IOException {
        InputStream inputStream = getContentResolver().openInputStream(uri);
        if (inputStream == null) {
            // ContentResolver can return null instead of throwing, so that case is turned into a
            // FileNotFoundException for the caller.
            throw new FileNotFoundException("Unable to open image");
        } else {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int bytesRead;
            int readSoFar = 0;
            try {
                while ((bytesRead = inputStream.read(buffer)) != -1) {
                    readSoFar += bytesRead;
                    // 5242880 is 5 × 1024 × 1024. The running total is checked before each write,
                    // so a file of exactly 5242880 bytes passes, and the first chunk that pushes
                    // the total past it throws.
                    if (readSoFar > 5242880) {
                        throw new IOException("Screenshot exceeds 5 MB");
                    }
                    outputStream.write(buffer, 0, bytesRead);
                }
                return outputStream.toByteArray();
            } finally {
                // Runs on success and on any exception, closing both streams.
                inputStream.close();
                outputStream.close();
            }
        }
    }

    /**
     * Builds the endpoint URL and queues one multipart-style upload request carrying the
     * transaction id, image bytes, file name and MIME type.
     */
    public final void submitOfflinePayment(String transactionId, byte[] imageBytes, String fileName, String mimeType) {
        String base = apiBaseUrl == null ? "" : apiBaseUrl.trim();
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        String endpoint = usePaymentEndpoint ? "offline_payment" : "offline_payment_submit";
        String url = base + endpoint;
        Request<NetworkResponse> request = new OfflinePaymentUploadRequest(this, url,
                new com.cashfree.pg.image_caching.CallbackDispatcher(this, transactionId, (byte) 8),
                new com.cashfree.pg.image_caching.ActionResponseListener(this, transactionId, imageBytes, fileName, mimeType, (byte) 2),
                transactionId, fileName, imageBytes, mimeType);
        // Caching is off because each submission must reach the server.
        request.setShouldCache(false);
        // Uses a 30-second timeout and 0 retries, so the upload is tried once and any failure goes
        // straight to the request's error path.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, 1.0f));
        requestQueue.add(request);
    }

}
