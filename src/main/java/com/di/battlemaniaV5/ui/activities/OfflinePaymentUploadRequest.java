/*
 * Uploads the offline payment proof as a multipart POST. The constructor stores the transaction id
 * and the image data. When Volley's multipart base builds the request, it pulls the text fields
 * from getParams, the file from getByteData and the auth and language headers from getHeaders.
 */
package com.di.battlemaniaV5.ui.activities;

import com.android.volley.Request;
import com.di.battlemaniaV5.utils.LocaleHelper;
import com.di.battlemaniaV5.utils.UserLocalStore;
import com.di.battlemaniaV5.utils.VolleyMultipartRequest;

import java.util.HashMap;
import java.util.Map;

/** The offline payment proof: deposit and transaction id as fields and the screenshot as a file part. */
public final class OfflinePaymentUploadRequest extends VolleyMultipartRequest {
    /**
     * deposit_id is read from this activity when the body is built, so it must be set before the
     * request is sent.
     */
    private final OfflinePaymentActivity activity;
    private final String transactionId;
    private final String fileName;
    private final byte[] imageBytes;
    private final String mimeType;

    public OfflinePaymentUploadRequest(OfflinePaymentActivity activity, String url, com.cashfree.pg.image_caching.CallbackDispatcher listener,
                                       com.cashfree.pg.image_caching.ActionResponseListener errorListener, String transactionId, String fileName,
                                       byte[] imageBytes, String mimeType) {
        super(Request.Method.POST, url, listener, errorListener);
        this.activity = activity;
        this.transactionId = transactionId;
        this.fileName = fileName;
        this.imageBytes = imageBytes;
        this.mimeType = mimeType;
    }

    @Override
    protected Map getByteData() {
        Map params = new HashMap();
        // "screenshot" is the form field name of the file part; the file name, bytes and MIME type
        // are passed through unchanged.
        params.put("screenshot", new VolleyMultipartRequest.DataPart(fileName, imageBytes, mimeType));
        return params;
    }

    @Override
    public Map getHeaders() {
        Map headers = new HashMap();
        // A fresh UserLocalStore is built from the application context on each call, and reading
        // the token needs a logged-in user at that moment.
        headers.put("Authorization", "Bearer " + new UserLocalStore(activity.getApplicationContext()).getLoggedInUser().getToken());
        headers.put("x-localization", LocaleHelper.getPersist(activity));
        return headers;
    }

    @Override
    public Map getParams() {
        Map params = new HashMap();
        params.put("deposit_id", activity.depositId);
        params.put("transaction_id", transactionId);
        return params;
    }
}
